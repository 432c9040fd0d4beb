package unnamed;

/** Colours the toolkit draws with. */
public final class Palette {
    /** Marker lines over content. */
    public static final Payload HIGHLIGHT = Payload.fromRGB(255, 170, 40);

    private Palette() {
    }
}
