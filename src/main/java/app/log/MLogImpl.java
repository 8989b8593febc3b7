/*
 * Appends each log entry to a file, echoing it to standard error when asked. Every overload ends
 * in the synchronized text-and-flag method: throwables are first rendered to text, then that
 * method builds the entry, prints it, appends it and counts down the Java-version header.
 */
package app.log;

import org.jetbrains.annotations.NotNull;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MLogImpl implements Log {

    private static final String lineSeparator = System.lineSeparator();

    @NotNull
    private final File file;

    private final boolean printToConsole;

    /**
     * Unset until setPrefix; Java string concatenation turns a null prefix into the literal text
     * "null" at the start of every timestamped entry.
     */
    private String prefix;

    private SimpleDateFormat timestampFormat = new SimpleDateFormat("[dd.MM.yyyy-kk:mm:ss:SSS]: ");
    // the Java version is written in front of the entry while this is positive
    private int versionHeaderCount = 1;

    /**
     * @param pPath 		the path of the file
     *
     */
    public MLogImpl(@NotNull String pPath,  boolean pPrintToConsole) {
        file = new File(pPath);
        printToConsole = pPrintToConsole;
    }

    /**
     *
     * @param pOutput		the file
     */
    public MLogImpl(@NotNull File pOutput,  boolean pPrintToConsole) {
        file = pOutput;
        printToConsole = pPrintToConsole;
    }

    @Override
    public void log(@NotNull Throwable pStacktrace) {
        log(pStacktrace, true);
    }

    @Override
    public void log(@NotNull String pText) {
        log(pText, true);
    }

    @Override
    public void log(@NotNull Throwable pStacktrace, boolean pWithTimeStamp) {
        // The trace is printed into a StringWriter so it can be logged as ordinary text through
        // the same path.
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        pStacktrace.printStackTrace(printWriter);
        log(stringWriter.toString(), pWithTimeStamp);
    }

    @Override
    public void log(@NotNull String pText, @NotNull Throwable pStacktrace) {
        log(pText, pStacktrace, true);
    }

    @Override
    public void log(@NotNull String pText, @NotNull Throwable pStacktrace, boolean pWithTimeStamp) {
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        pStacktrace.printStackTrace(printWriter);
        log(pText + '\t' + stringWriter, pWithTimeStamp);
    }

    @Override
    public synchronized void log(@NotNull String pText, boolean pWithTimeStamp) {
        String timeStamp;
        if (pWithTimeStamp) {
            // Decremented after every entry, timestamped or not, so with the default of 1 only the
            // very first entry can carry the version; if that first call passes false, no entry
            // shows it until the count is raised again.
            String mJavaVersion = versionHeaderCount > 0 ? System.getProperty("java.version") + ' ' : "";
            // formatTimestamp ends with a line separator, so the header sits on its own line and
            // the text starts on the next.
            timeStamp = prefix + mJavaVersion + formatTimestamp() + pText + lineSeparator;
        } else {
            timeStamp = pText + lineSeparator;
        }

        if (printToConsole) {
            System.err.print(timeStamp);
        }

        // The append flag keeps earlier entries; the file is opened and closed for each entry.
        try (FileWriter fw = new FileWriter(file, true)) {
            fw.write(timeStamp);
            fw.flush();
            fw.close();
        } catch (IOException e) {
            // A failed write loses the entry from the file; the error surfaces only on the console
            // path.
            if (printToConsole) e.printStackTrace();
        }
        versionHeaderCount--;
    }

    private String formatTimestamp() {
        return timestampFormat.format(new Date(System.currentTimeMillis())) + lineSeparator;
    }

    public void setTimestampFormat(SimpleDateFormat pTimestampFormat) {
        timestampFormat = pTimestampFormat;
    }

    public void setPrefix(String pPrefix) {
        prefix = pPrefix;
    }

    public void setVersionHeaderCount(int pVersionHeaderCount) {
        versionHeaderCount = pVersionHeaderCount;
    }

    @NotNull
    public File getOutput() {
        return file;
    }
}
