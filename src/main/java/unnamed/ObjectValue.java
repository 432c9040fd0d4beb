/*
 * Gives read access to a value; ObjectSetting also lets it be set.
 */
package unnamed;

/**
 * A readable value of some object type.
 */
public interface ObjectValue<T>
{
   T getValue();
}
