package unnamed;

/** The space kept inside a widget's edges, in pixels. */
public final class Insets {
    private int left;

    public int getLeft() {
        return left;
    }

    public void setLeft(final int left) {
        this.left = left;
    }
}
