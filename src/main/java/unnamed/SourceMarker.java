/*
 * Declares no members; it only extends SourceBase.
 */
package unnamed;

public interface SourceMarker extends SourceBase
{
}
