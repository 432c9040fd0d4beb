/*
 * Holds a fixed string and two scale factors that start at 1 and change separately; toString
 * returns the string.
 */
package unnamed;

/** A widget showing a text, at a scale along each axis. */
public class Text extends BaseObject {
    private final String text;
    private float scaleX = 1f;
    private float scaleY = 1f;

    protected Text(final String text) {
        this.text = text;
    }

    public static Text of(final String text) {
        return new Text(text);
    }

    /** A text shown as a label. */
    public static Text labelOf(final String text) {
        // Built exactly as of builds it; nothing marks the object as a label.
        return new Text(text);
    }

    public void setScaleX(final float scaleX) {
        this.scaleX = scaleX;
    }

    public void setScaleY(final float scaleY) {
        this.scaleY = scaleY;
    }

    @Override
    public String toString() {
        return text;
    }
}
