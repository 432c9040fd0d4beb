/*
 * Immutable style values for popups; the constructor takes all three, and the getters return them
 * as given, with no defaults filled in.
 */
package unnamed;

/** How popups look: background (null for none), text style and border colour. */
public class PopupStyles {
    private final BackgroundStyle background;
    private final TextStyle textStyle;
    private final Color border;

    public PopupStyles(final BackgroundStyle background, final TextStyle textStyle, final Color border) {
        this.background = background;
        this.textStyle = textStyle;
        this.border = border;
    }

    public BackgroundStyle getBackground() {
        return background;
    }

    public TextStyle getTextStyle() {
        return textStyle;
    }

    public Color getBorder() {
        return border;
    }
}
