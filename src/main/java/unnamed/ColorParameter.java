/*
 * Keeps a color value and its separate hue, saturation, brightness and alpha fields in step, plus
 * degree and percent views of the hue, saturation and brightness. Fractional setters clamp their
 * input to 0..1, build a new HsbColor from the current color with one component replaced, apply it
 * and refresh the degree/percent views. Degree and percent setters let the superclass store the
 * value first and then rebuild the color from those views; updatingHsb is true only around that
 * applyColor call, and setColor skips writing the views back while it is set. create() runs
 * initialization, then finishCreate, then asserts the resulting color is valid.
 */
package unnamed;

public class ColorParameter extends AbstractColorParameter
        implements ColorListener
{
    public static ColorParameter create()
    {
        final ColorParameter model = new ColorParameter();


        model.initialize();

        model.finishCreate();


        assert GuiToolkitCore.isValid(model.getCurrentColor());


        return model;
    }

    protected ColorParameter()
    {
    }

    /**
     * Base initialization must run before setupDefaults so the defaults are applied to an
     * initialized base.
     */
    protected final void initialize()
    {
        super.initializeBase();
        setupDefaults();
    }

    @Override
    public void setHueFraction(final float value)
    {
        // Clamping keeps the hue fraction in 0..1: 1.5 becomes 1.0 and -0.2 becomes 0.0.
        final HsbColor newColor = new HsbColor(MathUtils.clampFloat(value, 0.f, 1.f), color.getSaturation(), color.getBrightness(),
                                               color.getAlpha());
        this.applyColor(newColor);
        updateHsbFromColor(newColor);
    }

    @Override
    public void setSaturationFraction(final float value)
    {
        final HsbColor newColor = new HsbColor(color.getHue(), MathUtils.clampFloat(value, 0.f, 1.f), color.getBrightness(),
                                               color.getAlpha());
        this.applyColor(newColor);
        updateHsbFromColor(newColor);
    }

    @Override
    public void setBrightnessFraction(final float value)
    {
        final HsbColor newColor = new HsbColor(color.getHue(), color.getSaturation(), MathUtils.clampFloat(value, 0.f, 1.f),
                                               color.getAlpha());
        this.applyColor(newColor);
        updateHsbFromColor(newColor);
    }

    /**
     * Alpha has no degree or percent view, so no updateHsbFromColor call is needed after applying
     * it.
     */
    @Override
    public void setAlphaFraction(final float value)
    {
        final HsbColor newColor = new HsbColor(color.getHue(), color.getSaturation(), color.getBrightness(),
                                               MathUtils.clampFloat(value, 0.f, 1.f));
        this.applyColor(newColor);
    }

    @Override
    public void setHueDegrees(final float degrees)
    {
        super.setHueDegrees(degrees);
        updatingHsb = true;
        // Degrees are divided by 360 to get the fraction HsbColor expects: 180 degrees gives 0.5.
        applyColor(HsbColor.of(getHueDegrees() / 360.0f, getSaturation(), getBrightness(), color.getAlpha()));
        updatingHsb = false;
    }

    @Override
    public void setSaturationPercent(final float value)
    {
        super.setSaturationPercent(value);
        updatingHsb = true;
        applyColor(HsbColor.of(getHueDegrees() / 360.0f, getSaturation(), getBrightness(), color.getAlpha()));
        updatingHsb = false;
    }

    @Override
    public void setBrightnessPercent(final float value)
    {
        super.setBrightnessPercent(value);
        updatingHsb = true;
        applyColor(HsbColor.of(getHueDegrees() / 360.0f, getSaturation(), getBrightness(), color.getAlpha()));
        updatingHsb = false;
    }

    @Override
    public void setColorFromString(final String value)
    {
        try
        {
            // A string that fails to parse is only logged, and the current color stays as it was.
            final HsbColor color = HsbColor.parse(value);
            applyColor(color);
            updateHsbFromColor(color);
        }
        catch(final ParseException e)
        {
            GuiToolkitCore.logger.log(e);
        }
    }
    @Override
    protected void setColor(final HsbColor value) {
        super.setColor(value);
        // Uses the color field as left by super.setColor rather than the argument.
        applyColorComponents(color);
        if (!updatingHsb) {
            updateHsbFromColor(color);
        }
    }

    /**
     * Individual components are written first, then the underlying color value, and listeners are
     * notified last so they see all fields updated.
     */
    private void applyColorComponents(final HsbColor newColor)
    {
        this.setHue(newColor.getHue());
        this.setSaturation(newColor.getSaturation());
        this.setBrightness(newColor.getBrightness());
        this.setAlpha(newColor.getAlpha());
        this.applyColorValue(newColor.getColor());
        this.notifyColorChanged(newColor);
    }

    private void updateHsbFromColor(final HsbColor newColor)
    {
        ColorComponents components = newColor.getComponents();
        // The hue fraction is scaled back to degrees: 0.25 gives 90.
        this.updateHueDegrees((float) components.getHue() * 360);
        this.updateSaturation((float) components.getSaturation());
        this.updateBrightness((float) components.getBrightness());
    }

    /**
     * Set only during degree/percent-driven color updates to stop setColor from overwriting the
     * views the caller just set.
     */
    private boolean updatingHsb = false;

}
