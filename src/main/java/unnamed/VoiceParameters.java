/*
 * Describes a voice parameter through plain values with matching DoubleParameterRef accessors for
 * the ratio, minimum, maximum and default. It also exposes start and end curve types,
 * interpolation and unit, two ValueListener registration pairs, and conversions to and from a
 * normalized value.
 */
package unnamed;

public interface VoiceParameters extends VoiceComponent
{
    
    public double getRatio();

    public com.drarovan.ramona.core.DoubleParameterRef getCurve();

    public void addListener(ValueListener listener);

    public void removeListener(ValueListener listener);

    public double getMin();

    public com.drarovan.ramona.core.DoubleParameterRef getMinCurve();

    public void addObserver(ValueListener listener);

    public void removeObserver(ValueListener listener);

    public double getMax();

    public com.drarovan.ramona.core.DoubleParameterRef getMaxCurve();

    public CurveType getStart();

    public CurveType getEnd();

    public InterpolationType getInterpolation();

    public double getDefault();
    
    public com.drarovan.ramona.core.DoubleParameterRef getDefaultCurve();
    
    public UnitType getUnit();

    public double toNormalized(double value);

    public double fromNormalized(double value);
    
}
