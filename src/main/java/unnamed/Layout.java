/*
 * Arranges child widgets along one axis and sizes them when layoutChildren runs. A layout is a row
 * unless it is made through vertical, which the column factories also call. add appends a widget
 * and makes this layout its owner. On layout, the length left after the gaps is split evenly among
 * the children, each child gets the full breadth, and children keep the order they were added in.
 */
package unnamed;

/** Lines its widgets up in a row, spacing pixels apart, aligned across the row by alignment (0 top, 1 bottom). */
public class Layout extends BaseObject {
    private float spacing;
    private Theme style;
    private float alignment;

    /**
     * The vertical flag stays false here, so a layout made directly is a row.
     */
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

    /** A column of the widgets, spacing pixels apart. */
    public static Layout vertical(final int spacing, final BaseObject... widgets) {
        final Layout layout = new Layout(spacing);
        // The flag is set after construction because no constructor takes the orientation; column
        // and columnOf both come through here.
        layout.vertical = true;
        for (final BaseObject widget : widgets) {
            layout.add(widget);
        }
        return layout;
    }

    private boolean vertical;

    /** Each widget gets an equal share of the length along the row (or column), and all of its breadth. */
    @Override
    protected void layoutChildren() {
        final int count = children.size();
        if (count == 0) {
            return;
        }
        // Length is measured along the axis; the other dimension goes whole to every child.
        final long length = vertical ? height : width;
        // When the gaps exceed the length the share would go negative (length 10, spacing 10 and
        // three children give (10 - 20) / 3 = -3), so it is clamped to 0.
        final long share = Math.max(0, (length - (long) (spacing * (count - 1))) / count);
        for (int i = 0; i < count; i++) {
            // Integer division drops the remainder: width 100, spacing 10 and three children give
            // share 26 and offsets 0, 36 and 72, so the last child ends at 98.
            final long offset = (long) (i * (share + spacing));
            if (vertical) {
                children.get(i).setBounds(0, offset, width, share);
            } else {
                children.get(i).setBounds(offset, 0, share, height);
            }
        }
    }

    /**
     * The cast selects the BaseObject overload; without it this call would resolve to itself and
     * recurse.
     */
    public void add(final Editor editor) {
        add((BaseObject) editor);
    }

    public void add(final BaseObject widget) {
        children.add(widget);
        widget.owner = this;
    }

    /** A row of the widgets, spacing pixels apart. */
    public static Layout of(final int spacing, final BaseObject... widgets) {
        final Layout layout = new Layout(spacing);
        for (final BaseObject widget : widgets) {
            layout.add(widget);
        }
        return layout;
    }

    /** A column of the widgets added later, spacing pixels apart. */
    public static Layout column(final int spacing) {
        // No widgets are passed, so the column starts empty and is filled with add.
        return vertical(spacing);
    }

    public static Layout columnOf(final int spacing, final BaseObject... widgets) {
        return vertical(spacing, widgets);
    }

    public static Layout rowOf(final int spacing, final BaseObject... widgets) {
        return of(spacing, widgets);
    }

    public static Layout create(final int spacing, final BaseObject... widgets) {
        return of(spacing, widgets);
    }

    /** A column of the widgets added later. */
    public static Layout column() {
        return vertical(0);
    }

    public static Layout horizontal(final int spacing, final BaseObject... widgets) {
        return of(spacing, widgets);
    }
}
