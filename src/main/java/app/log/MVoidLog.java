/*
 * Formats entries exactly like the file logger but sends them only to standard error, and only
 * when console printing is on; with it off, a call does nothing visible and only counts down the
 * version header.
 */
package app.log;

import org.jetbrains.annotations.NotNull;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MVoidLog implements Log {

	private static final String lineSeparator = System.lineSeparator();

	private final boolean printToConsole;

	private String prefix;

	private SimpleDateFormat timestampFormat = new SimpleDateFormat("[dd.MM.yyyy-kk:mm:ss:SSS]: ");
	// the Java version is written in front of the entry while this is positive
	private int versionHeaderCount = 1;

	/**
	 *
	 * @param pPath 		unused
	 *
	 */
	public MVoidLog(@NotNull String pPath,  boolean pPrintToConsole) {

        // The path is ignored; nothing is ever written to disk.
        printToConsole = pPrintToConsole;
	}

    public MVoidLog(boolean pPrintToConsole) {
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
		StringWriter stringWriter = new StringWriter();
		PrintWriter printWriter = new PrintWriter(stringWriter);
		// Rendered to text so the trace follows the same entry path as plain messages.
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
			// The version shows only while the count is positive; each call lowers it, including
			// untimestamped ones, so setVersionHeaderCount(3) covers the next three calls.
			String mJavaVersion = versionHeaderCount > 0 ? System.getProperty("java.version") + ' ' : "";
			// An unset prefix prints as "null" here too, through string concatenation.
			timeStamp = prefix + mJavaVersion + formatTimestamp() + pText + lineSeparator;
		} else {
			timeStamp = pText + lineSeparator;
		}
		
		if (printToConsole) {
			System.err.print(timeStamp);
		}

		// Runs even when printToConsole is false, so silent calls still consume the header count.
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
}
