package unnamed;

/**
 * A numeric property found on a model object by name (see BaseObject.findProperty); a write to
 * the object's field of that name goes through it instead.
 */
public interface DoubleProperty
{
    boolean isSettable();

    void setDoubleValue(double value);

    void setIntegerValue(int value);
}
