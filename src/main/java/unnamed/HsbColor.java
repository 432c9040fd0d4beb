package unnamed;

/**
 * A colour as hue, saturation and brightness, with alpha; each component is 0..1.
 */
public final class HsbColor {
    private final double hue;
    private final double saturation;
    private final double brightness;
    private final double alpha;

    private HsbColor(double hue, double saturation, double brightness, double alpha) {
        this.hue = hue;
        this.saturation = saturation;
        this.brightness = brightness;
        this.alpha = alpha;
    }

    /** The colour of the red, green and blue components (each 0..1). */
    public static HsbColor fromRgb(double red, double green, double blue, double alpha) {
        final double max = Math.max(red, Math.max(green, blue));
        final double min = Math.min(red, Math.min(green, blue));
        final double range = max - min;
        double hue = 0;
        if (range > 0) {
            if (max == red) {
                hue = (green - blue) / range;
            } else if (max == green) {
                hue = 2 + (blue - red) / range;
            } else {
                hue = 4 + (red - green) / range;
            }
            hue /= 6;
            if (hue < 0) {
                hue += 1;
            }
        }
        return new HsbColor(hue, max > 0 ? range / max : 0, max, alpha);
    }
}
