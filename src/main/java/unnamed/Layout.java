package unnamed;

/** Lines its widgets up in a row, spacing pixels apart, aligned across the row by alignment (0 top, 1 bottom). */
public class Layout extends BaseObject {
    private final int spacing;
    private float alignment;

    protected Layout(final int spacing) {
        this.spacing = spacing;
    }

    public static Layout create(final int spacing) {
        return new Layout(spacing);
    }

    public void setAlignment(final float alignment) {
        this.alignment = alignment;
    }

    public void add(final BaseObject widget) {
        children.add(widget);
        widget.owner = this;
    }
}
