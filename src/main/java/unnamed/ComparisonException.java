/*
 * A checked exception that carries only a message, so callers must catch it or declare it.
 */
package unnamed;

/** Two audio files cannot be compared: their channel counts or sample rates differ. */
public class ComparisonException extends Exception {
    public ComparisonException(String message) {
        super(message);
    }
}
