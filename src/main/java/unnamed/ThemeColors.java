/*
 * Answers colour lookups from a background, a foreground and a map of names to colours. Every
 * named lookup falls back to the foreground. Several getters return the same two colours under
 * different widget names.
 */
package unnamed;

import java.util.Map;

/** The colours of a look: background, foreground and colours by name such as "Accent (default)". */
public class ThemeColors {
    /** The look's colours where no look is loaded: light text on a dark panel. */
    public static final ThemeColors DEFAULT = new ThemeColors(new Color(0xFF202020), new Color(0xFFE0E0E0), Map.of());

    private final Color background;
    private final Color foreground;
    private final Map<String, Color> named;

    public ThemeColors(final Color background, final Color foreground, final Map<String, Color> named) {
        this.background = background;
        this.foreground = foreground;
        // Map.copyOf freezes the names: later changes to the caller's map do not show here, and
        // null names or colours are rejected.
        this.named = Map.copyOf(named);
    }

    public Color getBackgroundColor() {
        return background;
    }

    public Color getForegroundColor() {
        return foreground;
    }

    /** The colour of that name; the foreground where the look names none. */
    public Color getColor(final String name) {
        // DEFAULT names no colours, so getBorder, getActiveColor and getInactiveColor all return
        // its foreground.
        return named.getOrDefault(name, foreground);
    }

    /** The colour behind a toggle. */
    public Color getBackground() {
        return background;
    }

    public Color getForeground() {
        return foreground;
    }

    /** The colour of a toggle's border: the look's "border" colour. */
    public Color getBorder() {
        return getColor("border");
    }

    /** The look's colours, as the colours a button paints with. */
    public ColorProvider getPalette() {
        // A method reference, so each lookup through the palette reads this object's map.
        return this::getColor;
    }

    /** The colour behind a browser's panels. */
    public Color getPanelBackground() {
        return background;
    }

    /** The colour of a filter that is set. */
    public Color getActiveColor() {
        return getColor("Accent (default)");
    }

    public Color getInactiveColor() {
        return getColor("inactive");
    }

    /** The colour of text, as a value rows are painted with. */
    public TextColor getTextColor() {
        // A new wrapper around the foreground on each call.
        return new TextColor(foreground);
    }

    /** A text colour: the value a label paints its text with. */
    public record TextColor(Color getValue) implements ColorValue, ValueProvider2 {
    }

    public Color getTransparent() {
        return new Color(0);
    }
}
