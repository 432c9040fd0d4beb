package unnamed;

/** The hue, saturation and brightness of a colour, each 0..1. */
public record ColorComponents(double getHue, double getSaturation, double getBrightness) {
}
