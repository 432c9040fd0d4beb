/*
 * The record components are named getColors and getForeground, so their accessors read like
 * getters.
 */
package unnamed;

/** The colours a widget is drawn with. */
public record StyleContext(Colors getColors) {
    /** Black text, as widgets outside any themed panel have it. */
    public static final StyleContext DEFAULT = new StyleContext(new Colors(new Color(0xFF000000)));

    public record Colors(Color getForeground) {
    }
}
