/*
 * Layout subclass, built only by subclasses, passing 0 to super.
 */
package unnamed;

/** A row of tool buttons a panel shows above its content. */
public class Toolbar extends Layout {
    protected Toolbar() {
        super(0);
    }

}
