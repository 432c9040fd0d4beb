/*
 * Receives colour edits one component at a time, in whichever unit the edit came in: fractions,
 * degrees, percents or a string. Alpha is taken only as a fraction.
 */
package unnamed;

/** Takes a colour as hue, saturation and brightness fractions, as degrees and percents, or as text. */
public interface ColorListener {
    void setHueFraction(float value);

    void setSaturationFraction(float value);

    void setBrightnessFraction(float value);

    void setAlphaFraction(float value);

    void setHueDegrees(float degrees);

    void setSaturationPercent(float value);

    void setBrightnessPercent(float value);

    void setColorFromString(String value);
}
