/*
 * Defines the colour type with a shared default and an RGB factory, both producing Payload
 * instances.
 */
package unnamed;

/**
 * The colour of a track, clip or marker; a {@link Payload} is one.
 */
public interface TrackColor {
    /** The colour clips and markers have until they are given one. */
    TrackColor DEFAULT = Payload.fromRGB(0x8C, 0x8C, 0x8C);

    static TrackColor rgb(int red, int green, int blue) {
        return Payload.fromRGB(red, green, blue);
    }
}
