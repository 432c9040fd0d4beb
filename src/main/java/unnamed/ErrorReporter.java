/*
 * A callback that receives a fault message together with the begin and end of the character range
 * it covers.
 */
package unnamed;

/** Takes the faults found in a search text, by the range of characters they stand at. */
public interface ErrorReporter {
    void reportError(int begin, int end, String message);
}
