package unnamed;

/**
 * A source of a signal; ModulationSource2 names one kind of it. Declares no members.
 */
public interface SignalSource
{
}
