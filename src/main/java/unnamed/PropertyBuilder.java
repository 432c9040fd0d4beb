/*
 * One method, build, returns the PropertyBag of a new stored object.
 */
package unnamed;

/**
 * Builds the properties of a new stored object.
 */
public interface PropertyBuilder
{
    PropertyBag build();
}
