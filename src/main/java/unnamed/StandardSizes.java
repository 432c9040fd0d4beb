/*
 * A constants holder; the private constructor prevents instances.
 */
package unnamed;

/** The look's standard sizes. */
public final class StandardSizes {
    /** The side of a button. */
    public static final Length BUTTON = new Length(23);

    private StandardSizes() {
    }
}
