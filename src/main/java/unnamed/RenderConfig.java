/*
 * Holds mutable render settings: a tap point, which is post-fader by default, and one
 * OutputSettings object, which defaults to 24-bit integer with dithering on. getOutputSettings
 * always returns that same object, so output settings are changed through it.
 */
package unnamed;

/** How a render is made: where it taps each track, and the format it writes. */
public final class RenderConfig {
    private TapPoint tapPoint = TapPoint.POST_FADER;
    private final OutputSettings outputSettings = new OutputSettings();

    private RenderConfig() {
    }

    /**
     * The only way to get a config; each call returns a new one with the defaults.
     */
    public static RenderConfig create() {
        return new RenderConfig();
    }

    public TapPoint getTapPoint() {
        return tapPoint;
    }

    public void setTapPoint(TapPoint tapPoint) {
        this.tapPoint = tapPoint;
    }

    public OutputSettings getOutputSettings() {
        return outputSettings;
    }

    /** The written file's sample format, and whether it is dithered down to it. */
    public static final class OutputSettings {
        private BitDepth bitDepth = BitDepth.INT24;
        private boolean dithering = true;

        public BitDepth getBitDepth() {
            return bitDepth;
        }

        public void setBitDepth(BitDepth bitDepth) {
            this.bitDepth = bitDepth;
        }

        public boolean isDithering() {
            return dithering;
        }

        public void setDithering(boolean dithering) {
            this.dithering = dithering;
        }
    }
}
