/*
 * The minimal view of a clip's timing: its start time and its duration.
 */
package unnamed;

/** A clip on a track's timeline, as clip edits take it. */
public interface ClipEvent
{
    double time();

    double duration();
}
