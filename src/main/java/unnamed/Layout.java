package unnamed;

/** Lines its widgets up in a row, spacing pixels apart, aligned across the row by alignment (0 top, 1 bottom). */
public class Layout extends BaseObject {
    private float spacing;
    private Theme style;
    private float alignment;

    protected Layout(final int spacing) {
        this.spacing = spacing;
    }

    public static Layout create(final int spacing) {
        return new Layout(spacing);
    }

    public void setSpacing(final float spacing) {
        this.spacing = spacing;
    }

    public void setStyle(final Theme style) {
        this.style = style;
    }

    /** Ends the fixed part of the layout; the row keeps its widgets in the order they were added, so there is nothing to prepare. */
    public void build() {
    }

    public void setAlignment(final float alignment) {
        this.alignment = alignment;
    }

    public void add(final BaseObject widget) {
        children.add(widget);
        widget.owner = this;
    }
}
