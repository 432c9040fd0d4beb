/*
 * Pairs a setter for one boolean with isSettable, which reports whether setting is allowed.
 */
package unnamed;

/**
 * A boolean property found on a model object by name (see BaseObject.findProperty); a write to
 * the object's field of that name goes through it instead.
 */
public interface BoolProperty
{
    boolean isSettable();

    void setValue(boolean value);
}
