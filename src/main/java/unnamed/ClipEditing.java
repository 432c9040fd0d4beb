package unnamed;

import com.drarovan.flt.document.core.master.Document;

import java.util.ArrayList;
import java.util.List;

/** Edits of clips on tracks' timelines, each one undo step. */
public final class ClipEditing
{
    private static final ClipEditing INSTANCE = new ClipEditing();

    private ClipEditing()
    {
    }

    public static ClipEditing instance()
    {
        return INSTANCE;
    }

    /**
     * Stretches the clips by scale, the edge the mode names held, then moves them by offset beats,
     * as one undo step made in editor. The automation of each clip's track whose lanes follow
     * clips is stretched with it: the points under the clip are scaled the same way, and the
     * points the stretched clip newly covers give way.
     */
    public void stretch(final List<ClipEvent> clips, final double scale, final double offset, final StretchMode mode,
            final Element editor)
    {
        if (clips.isEmpty())
            return;
        Document.performAction((ParameterEvent) clips.get(0), "Stretch Clips", () -> {
            for (final ClipEvent event : clips)
                stretch((ParameterEvent) event, scale, offset, mode);
        });
    }

    private static void stretch(final ParameterEvent clip, final double scale, final double offset, final StretchMode mode)
    {
        final double start = clip.time();
        final double end = start + clip.duration();
        final double held = mode == StretchMode.RELATIVE_TO_START ? start : end;
        final double newStart = held + (start - held) * scale + offset;
        final double newEnd = held + (end - held) * scale + offset;
        if (clip.getParent() instanceof final SelectionItem track)
            for (final AutomationLane lane : track.getLanes())
                if (lane.followsClip(true))
                    stretchPoints(lane, start, end, newStart, newEnd, held, scale, offset);
        clip.setPosition(newStart);
        clip.setDuration(newEnd - newStart);
    }

    /** Scales the lane's points from start to end (both included) around held, clearing the rest of the new span. */
    private static void stretchPoints(final AutomationLane lane, final double start, final double end,
            final double newStart, final double newEnd, final double held, final double scale, final double offset)
    {
        final List<AutomationPoint> under = new ArrayList<>();
        for (final AutomationPoint point : List.copyOf(lane.points()))
            if (point.getPosition() >= start && point.getPosition() <= end)
                under.add(point);
            else if (point.getPosition() >= newStart && point.getPosition() <= newEnd)
                lane.removeEvent(point, true);
        for (final AutomationPoint point : under)
            point.setPosition(held + (point.getPosition() - held) * scale + offset);
    }
}
