package unnamed;

/**
 * The type ModulatorHolder extends. Declares no members.
 */
public interface ModulationAdapter
{
}
