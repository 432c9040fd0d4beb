/*
 * create only calls the constructor inherited from Container; the bar keeps no state of its own.
 */
package unnamed;

/** A thin bar of colour between parts of a panel. */
public class ColorBar extends Container {
    public static ColorBar create() {
        return new ColorBar();
    }
}
