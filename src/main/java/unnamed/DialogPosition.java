/*
 * Combines an offset along one axis with a flag; automatic() gives offset 0 with the flag set.
 */
package unnamed;

/** Where a dialog opens along an axis: automatic leaves it to the window system. */
public record DialogPosition(int offset, boolean isAutomatic) {
    public static DialogPosition automatic() {
        return new DialogPosition(0, true);
    }
}
