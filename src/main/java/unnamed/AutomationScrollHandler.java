/*
 * Tracks the clips entered during an automation walk on a stack, innermost on top, and checks that
 * each endClip matches the latest beginClip. The playback callbacks only assert that the listener
 * is still active and change no state. With assertions off, none of these checks run, but
 * beginClip and endClip still push and pop.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Follows an automation point listener through the clips and the playback of a timeline. It
 * keeps the clips entered, innermost first, and checks that they are left in reverse order. The
 * timeline view it would scroll is not in this build, so playback callbacks change nothing.
 */
public class AutomationScrollHandler implements AutomationPlaybackListener
{
    private final AutomationPointListener listener;
    private final Deque<ClipContext> clips = new ArrayDeque<>();

    public AutomationScrollHandler(final AutomationPointListener listener)
    {
        this.listener = listener;
    }

    public void beginClip(final ClipContext context, final double x, final double y, final double height,
        final int index)
    {
        // The innermost clip is on top, so endClip can compare against peek.
        clips.push(context);
    }

    public void endClip(final ClipContext context, final double x, final double y, final double height,
        final int index)
    {
        // The check runs only with assertions on. The pop always runs, so an unmatched endClip
        // still removes the top clip, and on an empty stack ArrayDeque.pop throws
        // NoSuchElementException.
        assert GuiWidgetsChecks.checkMajor4(clips.peek() == context);
        clips.pop();
    }

    @Override
    public void automationBeforeStartPointWillBePlayedBack(final PointLink start, final double x, final double y,
        final double value)
    {
        // An assertion only: the listener must still be active whenever playback reports.
        assert GuiWidgetsChecks.checkMajor4(listener.isActive());
    }

    @Override
    public void automationWillBePlayedBack(final PointLink start, final PointLink end, final double pos)
    {
        assert GuiWidgetsChecks.checkMajor4(listener.isActive());
    }

    @Override
    public void automationSegmentWillBePlayedBack(final PointLink start, final PointLink end, final double pos,
        final double value, final double valuePos)
    {
        assert GuiWidgetsChecks.checkMajor4(listener.isActive());
    }

    @Override
    public void automationAfterEndPointWillBePlayedBack(final PointLink end, final double x, final double y,
        final double value)
    {
        assert GuiWidgetsChecks.checkMajor4(listener.isActive());
    }
}
