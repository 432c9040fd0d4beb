/*
 * A length along one axis; fill() gives zero pixels with filling set.
 */
package unnamed;

/** How long a widget is along an axis: all the room it is given, or a length in pixels. */
public record SizeSpec(long pixels, boolean filling) {
    public static SizeSpec fill() {
        return new SizeSpec(0, true);
    }
}
