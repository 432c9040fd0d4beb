/*
 * Holds a label's text, style and colour. Each setter stores its value and then asks for a
 * repaint, so a change shows on the next paint.
 */
package unnamed;

/** A widget showing one line of text. */
public class TextLabel extends BaseObject {
    private String text;
    private TextStyle textStyle;
    private Color color;

    protected TextLabel(final String text) {
        this.text = text;
    }

    public static TextLabel create(final String text) {
        return new TextLabel(text);
    }

    public String getText() {
        return text;
    }

    public void setText(final String text) {
        this.text = text;
        repaint();
    }

    public void setTextStyle(final TextStyle textStyle) {
        this.textStyle = textStyle;
        repaint();
    }

    public void setColor(final Color color) {
        this.color = color;
        repaint();
    }

    public StyleContext getStyleContext() {
        return StyleContext.DEFAULT;
    }

    /**
     * An empty label, for text set later through setText or setTextKey.
     */
    public static TextLabel create() {
        return new TextLabel("");
    }

    /** Shows the user interface's text for the key. */
    public void setTextKey(final String key) {
        // Goes through setText, so the looked-up text also triggers a repaint.
        setText(Localizer.getString(key));
    }
}
