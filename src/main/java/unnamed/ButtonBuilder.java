/*
 * Collects a button's text, minimum sizes, opacity, colors and action through setters. It exposes
 * a pressed-state SimpleValue and itself as its root, and press runs the stored action directly.
 */
package unnamed;

/** A button over its own area that runs its action when pressed; it may be drawn invisible. */
public class ButtonBuilder extends BaseObject implements com.drarovan.ramona.core.ViewElement {
    private String text;
    private SizeSpec minWidth;
    private SizeSpec minHeight;
    /**
     * Starts fully opaque at 1.
     */
    private float opacity = 1;
    private ColorProvider colors;
    private Runnable action;
    /**
     * Created together with the builder and never replaced.
     */
    private final SimpleValue pressed = new SimpleValue();

    public static ButtonBuilder create() {
        return new ButtonBuilder();
    }

    public void setText(final String text) {
        this.text = text;
    }

    public void setMinWidth(final SizeSpec minWidth) {
        this.minWidth = minWidth;
    }

    public void setMinHeight(final SizeSpec minHeight) {
        this.minHeight = minHeight;
    }

    public void setOpacity(final float opacity) {
        this.opacity = opacity;
    }

    public void setColorProvider(final ColorProvider colors) {
        this.colors = colors;
    }

    public void setAction(final Runnable action) {
        this.action = action;
    }

    /** Runs the button's action. */
    public void press() {
        // setAction must come first: with no action set, press throws NullPointerException.
        action.run();
    }

    /** Whether the button shows as pressed: bound to what it stands for. */
    public SimpleValue buildWidget() {
        // Returns the same SimpleValue instance on every call.
        return pressed;
    }

    /** The button's painter. */
    public Object buildRoot() {
        // The builder itself serves as the root object.
        return this;
    }
}
