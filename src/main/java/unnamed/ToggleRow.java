/*
 * Layout subclass built through create, passing 0 to super.
 */
package unnamed;

/** A row of toggles side by side. */
public class ToggleRow extends Layout {
    protected ToggleRow() {
        super(0);
    }

    public static ToggleRow create() {
        return new ToggleRow();
    }
}
