package unnamed;

/**
 * The type ParameterMarker and MarkerNode extend. Declares no members.
 */
public interface MarkerBase
{
}
