/*
 * A holder of constants that is never instantiated. DEFAULT defers to Payload.ALPHA, and HIGHLIGHT
 * is a fixed colour built with Payload.fromRGB.
 */
package unnamed;

/** Colours the toolkit draws with. */
public final class Palette {
    /** Marker lines over content. */
    /** The look's own colour for the part. */
    public static final Payload DEFAULT = Payload.ALPHA;
    public static final Payload HIGHLIGHT = Payload.fromRGB(255, 170, 40);

    private Palette() {
    }
}
