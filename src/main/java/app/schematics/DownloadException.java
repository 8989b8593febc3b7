/*
 * Exception for failed downloads that can carry one of three reason codes, set after construction.
 */
package app.schematics;

import org.jetbrains.annotations.NotNull;

public class DownloadException extends Exception {

    private final static int UNSET_CODE = -1;
    public final static int NO_INTERNET = 0;
    public final static int NO_ACCESS = 1;
    public final static int NO_CERTIFICATE = 2;

    /**
     * Stays -1 unless setCode() is called, so getCode() returns -1 for failures with no known
     * reason.
     */
    private int code = UNSET_CODE;

    public DownloadException() {
        super();
    }

    public DownloadException(String message) {
        super(message);
    }

    public DownloadException(String message, Throwable cause) {
        super(message, cause);
    }

    public DownloadException(Throwable cause) {
        super(cause);
    }

    /**
     * Returns this, so the code can be set inside a throw expression.
     */
    public @NotNull DownloadException setCode(int code) {
        this.code = code;
        return this;
    }

    public int getCode() {
        return code;
    }
}
