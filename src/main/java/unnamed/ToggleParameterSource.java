/*
 * An on/off toggle whose parameter source is, unless overridden, its toggle source.
 */
package unnamed;

public interface ToggleParameterSource extends ParameterSourceProvider
{
    boolean isOn();

    void setOn(final boolean p0);

    ToggleSource getToggleSource();

    @Override
    default ParameterSource getParameterSource() {
        return getToggleSource();
    }
}
