/*
 * Declares no members; it only extends MarkerExtension.
 */
package unnamed;

public interface ParameterMarkerExt extends MarkerExtension
{
}
