package unnamed;

/** A colour: red, green, blue and alpha from 0 to 1. */
public record Payload(float red, float green, float blue, float alpha) {
  /** An opaque colour from 0-255 components. */
  public static Payload fromRGB(final int red, final int green, final int blue) {
    return new Payload(red / 255f, green / 255f, blue / 255f, 1f);
  }
}
