/*
 * Stores a colour as immutable hue, saturation, brightness and alpha values, and converts between
 * that form and red, green and blue. fromRgb and parse build a colour from RGB, and getColor turns
 * it back into a float Payload. Hue is a fraction of a full turn, and the constructor stores all
 * values as given, with no clamping.
 */
package unnamed;

/**
 * A colour as hue, saturation and brightness, with alpha; each component is 0..1.
 */
public final class HsbColor {
    private final double hue;
    private final double saturation;
    private final double brightness;
    private final double alpha;

    public HsbColor(double hue, double saturation, double brightness, double alpha) {
        this.hue = hue;
        this.saturation = saturation;
        this.brightness = brightness;
        this.alpha = alpha;
    }

    public static HsbColor of(double hue, double saturation, double brightness, double alpha) {
        return new HsbColor(hue, saturation, brightness, alpha);
    }

    /** The colour of the red, green and blue components (each 0..1). */
    public static HsbColor fromRgb(double red, double green, double blue, double alpha) {
        final double max = Math.max(red, Math.max(green, blue));
        final double min = Math.min(red, Math.min(green, blue));
        // range is the chroma; when it is zero (grey, black or white), hue stays 0.
        final double range = max - min;
        double hue = 0;
        if (range > 0) {
            // The channel holding the maximum picks the sector base (0, 2 or 4 sixths of a turn),
            // and the difference of the other two channels places hue within that sector.
            if (max == red) {
                hue = (green - blue) / range;
            } else if (max == green) {
                hue = 2 + (blue - red) / range;
            } else {
                hue = 4 + (red - green) / range;
            }
            // Dividing by 6 maps the sectors onto 0..1; red 1, green 0, blue 0.5 gives -0.5 / 6,
            // wrapped by adding 1 to about 0.917.
            hue /= 6;
            if (hue < 0) {
                hue += 1;
            }
        }
        // Saturation is chroma over the maximum, and it is set to 0 for black so there is no
        // division by zero; brightness is the maximum.
        return new HsbColor(hue, max > 0 ? range / max : 0, max, alpha);
    }

    /** The colour written as #RRGGBB or #RRGGBBAA. */
    public static HsbColor parse(String text) throws ParseException {
        // Only lengths 7 and 9 pass, so three-digit shorthand such as #fff is rejected.
        if (text == null || !text.startsWith("#") || (text.length() != 7 && text.length() != 9)) {
            throw new ParseException("Not a colour: " + text);
        }
        final long value;
        try {
            // Uses long rather than int, so eight hex digits up to FFFFFFFF fit without overflow.
            value = Long.parseLong(text.substring(1), 16);
        } catch (NumberFormatException e) {
            throw new ParseException("Not a colour: " + text);
        }
        final boolean hasAlpha = text.length() == 9;
        // With alpha, the last two digits are the alpha, so the value shifts right by 8; #FF800080
        // gives rgb FF8000 and alpha 0x80 / 255, about 0.502.
        final long rgb = hasAlpha ? value >>> 8 : value;
        return fromRgb(((rgb >> 16) & 0xFF) / 255.0, ((rgb >> 8) & 0xFF) / 255.0, (rgb & 0xFF) / 255.0,
                hasAlpha ? (value & 0xFF) / 255.0 : 1.0);
    }

    public double getHue() {
        return hue;
    }

    public double getSaturation() {
        return saturation;
    }

    public double getBrightness() {
        return brightness;
    }

    public double getAlpha() {
        return alpha;
    }

    public ColorComponents getComponents() {
        return new ColorComponents(hue, saturation, brightness);
    }

    /** The colour as red, green, blue and alpha. */
    public Payload getColor() {
        // Subtracting the floor wraps any hue into [0, 1), so 1.25 acts as 0.25 and -0.25 acts as
        // 0.75; multiplying by 6 picks the sector.
        final double sector = (hue - Math.floor(hue)) * 6;
        final int index = (int) sector;
        final double fraction = sector - index;
        // p is the lowest channel, and q and t are the channels that fall and rise across the
        // sector.
        final double p = brightness * (1 - saturation);
        final double q = brightness * (1 - saturation * fraction);
        final double t = brightness * (1 - saturation * (1 - fraction));
        // index is 0..5 after wrapping, and the default case takes 5; hue 0.25 with saturation 1
        // and brightness 1 gives sector 1.5, index 1, fraction 0.5 and q 0.5, so the colour is
        // 0.5, 1, 0.
        final double[] rgb = switch (index) {
            case 0 -> new double[] {brightness, t, p};
            case 1 -> new double[] {q, brightness, p};
            case 2 -> new double[] {p, brightness, t};
            case 3 -> new double[] {p, q, brightness};
            case 4 -> new double[] {t, p, brightness};
            default -> new double[] {brightness, p, q};
        };
        return new Payload((float) rgb[0], (float) rgb[1], (float) rgb[2], (float) alpha);
    }
}
