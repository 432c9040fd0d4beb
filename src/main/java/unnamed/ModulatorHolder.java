/*
 * Marker interface that adds no members to ModulationAdapter.
 */
package unnamed;

public interface ModulatorHolder
   extends ModulationAdapter
{

}
