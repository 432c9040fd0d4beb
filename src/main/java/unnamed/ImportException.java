/*
 * Unchecked, so import code can throw it without declaring it, and it keeps the cause it wraps.
 */
package unnamed;

/**
 * A file that is there cannot be imported, because it is in a form the program does not read.
 */
public class ImportException extends RuntimeException {
    public ImportException(String message, Throwable cause) {
        super(message, cause);
    }
}
