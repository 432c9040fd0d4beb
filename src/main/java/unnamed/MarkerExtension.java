package unnamed;

/**
 * The type ParameterMarkerExt extends. Declares no members.
 */
public interface MarkerExtension
{
}
