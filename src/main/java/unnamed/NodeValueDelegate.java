/*
 * Wraps a DoubleProperty and forwards the min, max and numeric getters and setters to it. The
 * wrapped property is the value holder passed to the base class. getDelegate casts that holder
 * back, and getValueHolder is overridden to return the same object.
 */
package unnamed;

public abstract class NodeValueDelegate extends ValueDelegateBase implements DoubleProperty
{

  public NodeValueDelegate(DoubleProperty dp)
  {
    super(dp);
  }
  
  public DoubleProperty getDelegate()
  {
    return (DoubleProperty) super.getValueHolder();
  }

  @Override
  public Number getMinValue()
  {
    return getDelegate().getMinValue();
  }

  @Override
  public Number getMaxValue()
  {
    return getDelegate().getMaxValue();
  }

  @Override
  public int getIntegerValue()
  {
    return getDelegate().getIntegerValue();
  }

  @Override
  public long getLongValue()
  {
    return getDelegate().getLongValue();
  }

  @Override
  public double getDoubleValue()
  {
    return getDelegate().getDoubleValue();
  }


  @Override
  public void setIntegerValue(int i)
  {
    getDelegate().setIntegerValue(i);
  }
  
  @Override
  public void setLongValue(long i)
  {
    getDelegate().setLongValue(i);
  }
  
  @Override
  public void setFloatValue(float f)
  {
    // Only the float setter is forwarded here; no float getter is overridden in this class.
    getDelegate().setFloatValue(f);
  }
  
  @Override
  public void setDoubleValue(double d)
  {
    getDelegate().setDoubleValue(d);
  }

  @Override
  public ValueHolder getValueHolder()
  {
    // Returns the same object as getDelegate, typed as ValueHolder.
    return getDelegate();
  }

}
