/*
 * Wraps one immutable piece of text, which text() returns unchanged.
 */
package unnamed;

/** The name a document is shown under. */
public final class DisplayName {
    private final String text;

    public DisplayName(String text) {
        this.text = text;
    }

    public String text() {
        return text;
    }
}
