/*
 * Signals that a file can't be opened or converted as audio, and carries the underlying cause.
 */
package unnamed;

/** A file is not audio in a form that can be read. */
public class AudioFileFormatException extends Exception {
    public AudioFileFormatException(String message, Throwable cause) {
        super(message, cause);
    }
}
