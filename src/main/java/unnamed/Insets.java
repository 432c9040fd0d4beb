/*
 * Four pixel edges, set all at once through of or setPadding; only left has its own getter and
 * setter.
 */
package unnamed;

/** The space kept inside a widget's edges, in pixels. */
public final class Insets {
    private int left;
    private int right;
    private int top;
    private int bottom;

    /**
     * The argument order is left, right, top, bottom, so of(1, 2, 3, 4) sets top to 3.
     */
    public static Insets of(final int left, final int right, final int top, final int bottom) {
        final Insets insets = new Insets();
        insets.left = left;
        insets.right = right;
        insets.top = top;
        insets.bottom = bottom;
        return insets;
    }

    /** The same space inside every edge. */
    public void setPadding(final int padding) {
        left = right = top = bottom = padding;
    }

    public int getLeft() {
        return left;
    }

    public void setLeft(final int left) {
        this.left = left;
    }
}
