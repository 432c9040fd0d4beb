/*
 * Exposes a lane's content type to timeline interactions.
 */
package unnamed;

/** A lane of a timeline as its interactions see it: what it shows. */
public interface TimelineLane
{
    LaneContentType getContentType();
}
