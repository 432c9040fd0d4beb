package unnamed;

/**
 * The type ModuleInterface extends. Declares no members.
 */
public interface ModuleDescriptor
{
}
