/*
 * Keeps a colour in three parallel forms that its setters update independently: the HsbColor
 * object, raw component doubles, and float hue degrees with saturation and brightness fractions.
 * No setter updates the other forms or calls notifyColorChanged; listeners hear only when that
 * method is called. getCurrentColor hides the colour until finishCreate, and initializeBase clears
 * that flag and drops every listener.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * A colour a user edits: the colour itself, its components, and hue in degrees with saturation and
 * brightness as fractions (set as percents). Listeners hear of each new colour.
 */
public abstract class AbstractColorParameter {
    protected HsbColor color;
    private double hue;
    private double saturation;
    private double brightness;
    private double alpha;
    /**
     * Written only by applyColorValue, and null until then.
     */
    private Payload colorValue;
    private float hueDegrees;
    private float saturationFraction;
    private float brightnessFraction;
    private boolean created;
    private final List<Consumer<HsbColor>> colorListeners = new ArrayList<>();

    protected void initializeBase() {
        created = false;
        colorListeners.clear();
    }

    /** Opaque white until a colour is set. */
    protected void setupDefaults() {
        setColor(new HsbColor(0, 0, 1, 1));
    }

    public void finishCreate() {
        created = true;
    }

    /** The colour, once the parameter is created; null before. */
    public HsbColor getCurrentColor() {
        return created ? color : null;
    }

    public void addColorListener(final Consumer<HsbColor> listener) {
        colorListeners.add(listener);
    }

    /** Takes the colour, unless it is the one held. */
    protected void applyColor(final HsbColor value) {
        // Compares the four components with exact ==, so a null held colour always takes the
        // value, and a NaN component never equals itself, so such a value is always set again.
        if (color == null || value.getHue() != color.getHue() || value.getSaturation() != color.getSaturation()
                || value.getBrightness() != color.getBrightness() || value.getAlpha() != color.getAlpha()) {
            setColor(value);
        }
    }

    protected void setColor(final HsbColor value) {
        color = value;
    }

    protected void notifyColorChanged(final HsbColor value) {
        // Iterates over a copy, so a listener may add listeners while it is being told; those are
        // not called this round. List.copyOf rejects null elements, so a null listener in the list
        // makes this throw.
        for (final Consumer<HsbColor> listener : List.copyOf(colorListeners)) {
            listener.accept(value);
        }
    }

    protected void setHue(final double hue) {
        this.hue = hue;
    }

    protected void setSaturation(final double saturation) {
        this.saturation = saturation;
    }

    protected void setBrightness(final double brightness) {
        this.brightness = brightness;
    }

    protected void setAlpha(final double alpha) {
        this.alpha = alpha;
    }

    protected void applyColorValue(final Payload value) {
        colorValue = value;
    }

    /** The colour as red, green, blue and alpha. */
    public Payload getColorValue() {
        return colorValue;
    }

    public void setHueDegrees(final float degrees) {
        // Degrees pass through unchanged; for example, 370 stays 370.
        updateHueDegrees(degrees);
    }

    public void setSaturationPercent(final float value) {
        // Percent to fraction: 50 gives 0.5. Nothing clamps the value, so 150 stores 1.5.
        updateSaturation(value / 100f);
    }

    public void setBrightnessPercent(final float value) {
        updateBrightness(value / 100f);
    }

    /** Stores hue in degrees without changing the colour. */
    protected void updateHueDegrees(final float degrees) {
        hueDegrees = degrees;
    }

    protected void updateSaturation(final float fraction) {
        saturationFraction = fraction;
    }

    protected void updateBrightness(final float fraction) {
        brightnessFraction = fraction;
    }

    public float getHueDegrees() {
        return hueDegrees;
    }

    /**
     * Returns a fraction, not the percent given to setSaturationPercent: passing in 40 gives 0.4
     * here.
     */
    public float getSaturation() {
        return saturationFraction;
    }

    public float getBrightness() {
        return brightnessFraction;
    }
}
