/*
 * Gives the start and end of a launcher slot's clip on the timeline.
 */
package unnamed;

/** Where the clip of one launcher slot plays on the timeline. */
public interface SlotEntry
{
    double getStart();

    double getEnd();
}
