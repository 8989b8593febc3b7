// Stand-in for Forge (FML) 1.7.10: FML's log, written to standard error.
package cpw.mods.fml.common;

public class FMLLog {
    private static final Logger logger = new Logger();

    public static Logger getLogger() {
        return logger;
    }

    public static class Logger {
        /** each {} in the message is replaced by the next argument */
        public void warn(String message, Object... params) {
            StringBuilder text = new StringBuilder(message);
            for (Object param : params) {
                int at = text.indexOf("{}");
                if (at < 0) {
                    break;
                }
                text.replace(at, at + 2, String.valueOf(param));
            }
            System.err.println("[FML] WARN " + text);
        }
    }
}
