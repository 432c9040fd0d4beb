/*
 * Marker interface that adds no members to SignalSource.
 */
package unnamed;

public interface ModulationSource2 extends SignalSource
{
}
