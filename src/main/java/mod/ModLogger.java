/*
 * Logs through MLogImpl and also forwards each logged throwable, with its message when one is
 * given, to the usage log once Bootstrap has created it.
 */
package mod;

import app.ism.UsageLog;
import app.log.MLogImpl;

import org.jetbrains.annotations.NotNull;

final class ModLogger extends MLogImpl {

    ModLogger(String pathname, boolean showTimestamp) {
        super(pathname, showTimestamp);
    }

    @Override
    public void log(@NotNull Throwable throwable, boolean print) {
        super.log(throwable, print);
        UsageLog usageLog = Bootstrap.settings;
        // Exceptions logged before initSettings finds a null here, so they reach only the base
        // logger.
        if (usageLog != null) usageLog.record(throwable, null, true);
    }

    @Override
    public void log(@NotNull String msg, @NotNull Throwable source, boolean print) {
        super.log(msg, source, print);
        UsageLog usageLog = Bootstrap.settings;
        if (usageLog != null) usageLog.record(source, msg, true);
    }

}
