/*
 * Defines the logging contract used by the static Logs front: each overload records text, a
 * throwable's stack trace or both, optionally with a timestamped header.
 */
package app.log;

import org.jetbrains.annotations.NotNull;

public interface Log {

    void log(@NotNull Throwable pStacktrace);

    void log(@NotNull Throwable pStacktrace, boolean pWithTimeStamp);

    void log(@NotNull String pText);

    void log(@NotNull String pText, boolean pWithTimeStamp);

    void log(@NotNull String pText, @NotNull Throwable pStacktrace);

    void log(@NotNull String pText, @NotNull Throwable pStacktrace, boolean pWithTimeStamp);

}
