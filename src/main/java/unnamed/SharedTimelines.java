/*
 * Timelines several holders share, reporting how many timelines they hold.
 */
package unnamed;

/** Timelines that several holders share, such as the content timelines of a clip's aliases. */
public interface SharedTimelines
{
    int getTimelineCount();
}
