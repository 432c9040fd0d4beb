package unnamed;

/** A row of widgets side by side. */
public class Row extends Layout {
    protected Row() {
        super(0);
    }

    public static Row of(final BaseObject... widgets) {
        final Row row = new Row();
        for (final BaseObject widget : widgets)
            row.add(widget);
        return row;
    }
}
