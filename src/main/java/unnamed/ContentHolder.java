/*
 * A Container that adds an expand flag; create returns a fresh holder with no content.
 */
package unnamed;

/** A container whose content is replaced as what it shows changes. */
public class ContentHolder extends Container {
    private boolean expand;

    public static ContentHolder create() {
        return new ContentHolder();
    }

    /** Whether the holder takes all the room its owner has left. */
    public void setExpand(final boolean expand) {
        this.expand = expand;
    }
}
