/*
 * An immutable pointer press: a position as doubles in widget coordinates, plus two flags fixed at
 * construction.
 */
package unnamed;

/**
 * A pointer press on a widget, at a point in the widget's coordinates: additive when its modifier
 * adds to the selection, suppressed when the selection is to stay as it is.
 */
public class PressEvent {
    private final double x;
    private final double y;
    /**
     * additive and suppressed are set independently, and nothing here stops both from being true
     * at once.
     */
    private final boolean additive;
    private final boolean suppressed;

    public PressEvent(final double x, final double y, final boolean additive, final boolean suppressed) {
        this.x = x;
        this.y = y;
        this.additive = additive;
        this.suppressed = suppressed;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public boolean isAdditive() {
        return additive;
    }

    public boolean isSuppressed() {
        return suppressed;
    }
}
