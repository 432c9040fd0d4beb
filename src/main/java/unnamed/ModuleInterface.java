/*
 * Marker interface that adds no members to ModuleDescriptor.
 */
package unnamed;

public interface ModuleInterface extends ModuleDescriptor
{
}
