/*
 * A checked exception holding only a message; WavFile builds the message from the file name.
 */
package unnamed;

/** A WAV file could not be read or written: it is no PCM WAV file, or its format is not one that is handled. */
public class WavException extends Exception {
    public WavException(String message) {
        super(message);
    }
}
