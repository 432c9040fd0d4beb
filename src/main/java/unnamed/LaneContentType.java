/*
 * Tells a timeline lane whether it holds automation or markers.
 */
package unnamed;

/** What a timeline lane shows: automation, or markers (which snap to their own bounds). */
public enum LaneContentType
{
    AUTOMATION,
    MARKERS
}
