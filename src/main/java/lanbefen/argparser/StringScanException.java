/*
 * Checked error raised when arguments run out or name no registered option.
 */
package lanbefen.argparser;

public class StringScanException extends Exception {

    public StringScanException(String message) {
        super(message);
    }

    public StringScanException(Throwable cause) {
        super(cause);
    }
}
