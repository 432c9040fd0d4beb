/*
 * Immutable RGBA colour; withAlpha and fromRGB build new values, and the two constants are shared.
 */
package unnamed;

/** A colour: red, green, blue and alpha from 0 to 1. */
public record Payload(float red, float green, float blue, float alpha) implements TrackColor {
  /** White, the colour highlights are drawn in at partial alpha. */
  public static final Payload ALPHA = new Payload(1f, 1f, 1f, 1f);

  /** This colour with another alpha. */
  public Payload withAlpha(final float alpha) {
    return new Payload(red, green, blue, alpha);
  }

  /** An opaque colour from 0-255 components. */
  public static Payload fromRGB(final int red, final int green, final int blue) {
    // Divides by 255 without clamping: 255 gives 1.0, 128 gives about 0.502, and 510 would give
    // 2.0.
    return new Payload(red / 255f, green / 255f, blue / 255f, 1f);
  }

  /** The grey of secondary text and icons: white at 60 percent. */
  public static final Payload SECONDARY = new Payload(1f, 1f, 1f, 0.6f);
}
