/*
 * Supplies margins through a functional interface; the spec handed out always resolves to 0
 * pixels.
 */
package unnamed;

/** How a widget is laid out: the margin it keeps around it. */
public final class LayoutConfig {
    public static final LayoutConfig DEFAULT = new LayoutConfig();

    public MarginSpec getMarginSpec() {
        return () -> 0;
    }

    /** A margin as the look gives it; resolve gives it in pixels. */
    public interface MarginSpec {
        int resolve();
    }
}
