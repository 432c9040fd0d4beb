/*
 * Checked exception holding only a message; ParsedAssertion.parse throws it for text that does not
 * match.
 */
package unnamed;

/** A text could not be read as the value it should hold. */
public class ParseException extends Exception {
    public ParseException(String message) {
        super(message);
    }
}
