/*
 * Declares no members; it only extends MarkerBase.
 */
package unnamed;

public interface ParameterMarker extends MarkerBase
{
}
