/*
 * Holds one process-wide Log and forwards each static call to it unchanged, so code can log
 * without carrying a reference; setLogger must run before the first log call.
 */
package app.log;

@SuppressWarnings("WeakerAccess")
public class Logs {

    /**
     * Null until setLogger; every forwarding method throws NullPointerException while it is.
     */
    private static Log logger;

    public static void setLogger(Log pLogger) {
        logger = pLogger;
    }

    public static void log(Throwable pStacktrace) {
        logger.log(pStacktrace);
    }

    public static void log(Throwable pStacktrace, boolean pWithTimeStamp) {
        logger.log(pStacktrace, pWithTimeStamp);
    }

    public static void log(String pText) {
        logger.log(pText);
    }

    public static void log(String pText, boolean pWithTimeStamp) {
        logger.log(pText, pWithTimeStamp);
    }

    public static void log(String pText, Throwable pStacktrace) {
        logger.log(pText, pStacktrace);
    }

    public static void log(String pText, Throwable pStacktrace, boolean pWithTimeStamp) {
        logger.log(pText, pStacktrace, pWithTimeStamp);
    }

    public static Log getLogger() {
        return logger;
    }
}
