package unnamed;

/**
 * The type SourceMarker extends. Declares no members.
 */
public interface SourceBase
{
}
