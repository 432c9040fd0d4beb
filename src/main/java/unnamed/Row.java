/*
 * Lays widgets out side by side, either in three fixed slots (start, centre and end) or as a free
 * list built by of.
 */
package unnamed;

/** A row of widgets side by side. */
public class Row extends Layout {
    protected Row() {
        super(0);
    }

    public static Row create() {
        return new Row();
    }

    /** The widgets at the row's start, centre and end, in that order. */
    public void setStart(final AudioFileBase widget) {
        place(0, (BaseObject) widget);
    }

    public void setCenter(final BaseObject widget) {
        place(1, widget);
    }

    public void setEnd(final AudioFileBase widget) {
        place(2, (BaseObject) widget);
    }

    private final BaseObject[] parts = new BaseObject[3];

    /**
     * Rebuilding the children from all three slots keeps them in start, centre, end order whatever
     * order the setters run in. For example, setEnd(a) followed by setStart(b) gives [b, a].
     */
    private void place(final int part, final BaseObject widget) {
        parts[part] = widget;
        // This clears every child, so widgets added through of are dropped by the first slot
        // setter.
        children.clear();
        for (final BaseObject placed : parts)
            if (placed != null)
                add(placed);
    }

    public void setHeight(final Length height) {
    }

    public static Row of(final BaseObject... widgets) {
        final Row row = new Row();
        for (final BaseObject widget : widgets)
            row.add(widget);
        return row;
    }
}
