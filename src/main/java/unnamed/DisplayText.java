/*
 * Immutable display text; EMPTY is one shared instance of the empty text.
 */
package unnamed;

/** The text a control shows for a value. */
public record DisplayText(String text) {
    public static final DisplayText EMPTY = new DisplayText("");
}
