/*
 * Empty layout room with an expand flag and width and height lengths; these start false and null
 * until set, and each create gives a new filler.
 */
package unnamed;

/** Empty room in a layout. */
public class Filler extends BaseObject {
    private boolean expand;
    private Length width;
    private Length height;

    public static Filler create() {
        return new Filler();
    }

    public void setExpand(final boolean expand) {
        this.expand = expand;
    }

    public void setWidth(final Length width) {
        this.width = width;
    }

    public void setHeight(final Length height) {
        this.height = height;
    }
}
