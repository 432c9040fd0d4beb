/*
 * Performs clip edits on track timelines, each wrapped in Document.performAction so it forms one
 * undo step. stretch and the two resize methods edit at once. dragClipStart and dragClipEnd
 * instead return an EdgeDrag, which previews on automation lanes through update and applies its
 * plan on commit. Automation follows a clip through its own lane for an automation clip, else
 * through the track lanes whose followsClip(true) holds. Audio clips also adjust their event
 * timelines.
 */
package unnamed;

import com.drarovan.flt.document.core.master.Document;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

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
     * Stretches the clips by scale, the edge the mode names held (time 0 with ABSOLUTE), then moves
     * them by offset beats, as one undo step made in editor. The automation under each clip is
     * stretched with it: an automation clip's own points, and those of the lanes of a clip's track
     * that follow clips; points the stretched clips newly cover give way.
     */
    public void stretch(final List<?> clips, final double scale, final double offset, final StretchMode mode,
            final Element editor)
    {
        // An empty list changes nothing and also avoids clips.get(0), which would throw.
        if (clips.isEmpty())
            return;
        // The first clip is what performAction is given for the whole batch.
        Document.performAction((ParameterEvent) clips.get(0), "Stretch Clips", () -> {
            // All targets are worked out from unchanged positions before anything moves, so one
            // clip's new span never feeds another's computation.
            final Map<ParameterEvent, double[]> spans = new LinkedHashMap<>();
            final Map<AutomationPoint, Double> moves = new LinkedHashMap<>();
            final Map<AutomationLane, List<double[]>> covered = new LinkedHashMap<>();
            for (final Object event : clips)
            {
                final ParameterEvent clip = (ParameterEvent) event;
                final double start = clip.getStart();
                final double end = clip.getEnd();
                // held is the fixed point of the scale: 0 for ABSOLUTE, the start for
                // RELATIVE_TO_START, the end for any other mode. Example: clip 4 to 8, scale 2,
                // offset 1 and RELATIVE_TO_START give held 4 and a span of 5 to 13.
                final double held = mode == StretchMode.ABSOLUTE ? 0.0 : mode == StretchMode.RELATIVE_TO_START ? start : end;
                final double[] span = { held + (start - held) * scale + offset, held + (end - held) * scale + offset };
                spans.put(clip, span);
                for (final AutomationLane lane : automationUnder(clip))
                {
                    covered.computeIfAbsent(lane, l -> new ArrayList<>()).add(span);
                    // Points inside the old span, edges included, are scaled with the same
                    // formula, so a point at 6 in the example goes to 9. A point under two clips
                    // moves once, by the first clip listed.
                    for (final AutomationPoint point : lane.points())
                        if (point.getPosition() >= start && point.getPosition() <= end && !moves.containsKey(point))
                            moves.put(point, held + (point.getPosition() - held) * scale + offset);
                }
            }
            // Points that aren't moving and fall inside any new span on their lane are deleted, so
            // stretched automation doesn't interleave with old points. The lane's list is copied
            // because removeEvent changes it while it is walked.
            covered.forEach((lane, newSpans) -> {
                for (final AutomationPoint point : List.copyOf(lane.points()))
                    if (!moves.containsKey(point))
                        for (final double[] span : newSpans)
                            if (point.getPosition() >= span[0] && point.getPosition() <= span[1])
                            {
                                lane.removeEvent(point, true);
                                break;
                            }
            });
            // Removal runs before the moves, so it tests only the unchanged positions of
            // stationary points. Then moved points and clips take their precomputed places.
            moves.forEach(AutomationPoint::setPosition);
            spans.forEach((clip, span) -> {
                clip.setPosition(span[0]);
                clip.setDuration(span[1] - span[0]);
            });
        });
    }

    /**
     * Moves the clip's start by delta beats, its end held, as one undo step; its audio stays where
     * it plays. An audio clip that shares its events with another clip of its track (an alias)
     * plays them from delta beats later; the events of any other clip move delta beats earlier.
     */
    public void resizeStart(final ParameterEvent clip, final double delta)
    {
        Document.performAction(clip, "Resize Clip", () -> {
            // Clips with no timeline are left without one, and non-audio clips get null here.
            final AudioEventTimeline events = clip instanceof final ClipDraft audio ? audio.getEvents(false) : null;
            // With no private events, the play start marker advances by delta instead, so the same
            // audio keeps sounding at the same timeline time.
            if (events == null || isShared(clip, events))
                ((HitSource) clip).setStartMarker(clip.playStart() + delta);
            else
                for (final LaneItem event : events.getItems())
                    ((AudioEvent) event).setPosition(((AudioEvent) event).time() - delta);
            clip.setPosition(clip.getStart() + delta);
            clip.setDuration(clip.duration() - delta);
        });
    }

    /**
     * Makes the clip last duration beats, as one undo step. The audio events of a clip that shares
     * them with no other clip of its track and that end where the clip stops playing end where it
     * stops now.
     */
    public void resizeEnd(final ParameterEvent clip, final double duration)
    {
        Document.performAction(clip, "Resize Clip", () -> {
            final AudioEventTimeline events = clip instanceof final ClipDraft audio ? audio.getEvents(false) : null;
            if (events != null && !isShared(clip, events))
                for (final LaneItem item : events.getItems())
                {
                    final AudioEvent event = (AudioEvent) item;
                    // Only events ending within 1e-9 of the clip's play end are stretched.
                    // clip.duration() still gives the old length because setDuration runs after
                    // the loop. Example: old 8 and new 10 make an event of length 3 become 5.
                    if (Math.abs(event.time() + event.duration() - clip.playEnd()) < 1e-9)
                        event.setDuration(event.duration() + duration - clip.duration());
                }
            clip.setDuration(duration);
        });
    }

    /** Whether another clip of the clip's track plays the same audio events. */
    private static boolean isShared(final ParameterEvent clip, final AudioEventTimeline events)
    {
        // Sharing is judged by identity: only clips holding the very same timeline object, as
        // aliases from ClipFactory.copy do, count. A clip not under a SelectionItem shares with
        // nothing.
        if (clip.getParent() instanceof final SelectionItem track)
            for (final ParameterEvent other : track.clips())
                if (other != clip && other instanceof final ClipDraft audio && audio.getEvents(false) == events)
                    return true;
        return false;
    }

    /** The lanes whose automation a clip takes along: an automation clip's lane, else its track's lanes that follow clips. */
    private static List<AutomationLane> automationUnder(final ParameterEvent clip)
    {
        // A clip under neither an AutomationLane nor a SelectionItem takes no automation along.
        if (clip.getParent() instanceof final AutomationLane lane)
            return List.of(lane);
        final List<AutomationLane> lanes = new ArrayList<>();
        if (clip.getParent() instanceof final SelectionItem track)
            for (final AutomationLane lane : track.getLanes())
                if (lane.followsClip(true))
                    lanes.add(lane);
        return lanes;
    }

    /**
     * Starts a drag of the clips' ends, grabbed at grabbed, in editor; alternate (the drag's other
     * mode) changes nothing in this build. The automation clips under each clip follow.
     */
    public ClipEndDrag dragClipEnd(final List<ParameterEvent> clips, final ParameterEvent grabbed, final boolean alternate,
            final Element editor)
    {
        return new ClipEndDrag(clips, grabbed);
    }

    /** Starts a drag of the clips' starts (see dragClipEnd). */
    public ClipStartDrag dragClipStart(final List<ParameterEvent> clips, final ParameterEvent grabbed, final boolean alternate,
            final Element editor)
    {
        return new ClipStartDrag(clips, grabbed);
    }

    /**
     * A drag of one edge of clips: while it runs, the automation lanes show their clips where the
     * drag would put them; committed, it moves the edges as one undo step.
     */
    public abstract static class EdgeDrag
    {
        /**
         * Slack in beats for comparing edges, so an automation clip whose bounds should coincide
         * with a dragged clip's still matches after rounding.
         */
        private static final double TOLERANCE = 1e-9;

        private final List<ParameterEvent> clips;
        private final ParameterEvent grabbed;
        /**
         * Lanes given a preview by update, so clearPreview resets exactly those and no others.
         */
        private final Set<AutomationLane> previewed = new HashSet<>();
        /** The drag moves the clips' ends, else their starts. */
        private final boolean ends;
        private boolean snap;
        /**
         * The pointer's offset from where the drag began, not an increment; only update and commit
         * read it.
         */
        private double delta;

        EdgeDrag(final List<ParameterEvent> clips, final ParameterEvent grabbed, final boolean ends)
        {
            this.clips = List.copyOf(clips);
            this.grabbed = grabbed;
            this.ends = ends;
        }

        /** The edge of a clip from start to end that the drag moves. */
        private double edge(final double start, final double end)
        {
            return ends ? end : start;
        }

        /** Where a clip from start to end goes with its edge at newEdge: its new start and end. */
        private double[] moved(final double start, final double end, final double newEdge)
        {
            return ends ? new double[] { start, newEdge } : new double[] { newEdge, end };
        }

        /** With snap, the dragged edges go to the nearest line of the arranger's grid. */
        public void setSnap(final boolean snap)
        {
            this.snap = snap;
        }

        /** The pointer is delta beats from where the drag began. */
        public void moveBy(final double delta)
        {
            this.delta = delta;
        }

        /** Shows, on the automation lanes, their clips that the drag moves, where it would put them. */
        public void update()
        {
            // Old previews are cleared first, so a lane whose clips have left the plan doesn't
            // keep a stale preview.
            clearPreview();
            final Map<AutomationLane, List<ParameterEvent>> previews = new LinkedHashMap<>();
            plan().forEach((clip, span) -> {
                // Only automation clips, dragged or following, are previewed; other dragged clips
                // show nothing until commit.
                if (clip.getParent() instanceof final AutomationLane lane)
                    previews.computeIfAbsent(lane, l -> new ArrayList<>()).add(new AutomationClipEvent(span[0], span[1] - span[0]));
            });
            previews.forEach((lane, preview) -> {
                lane.setPreview(preview);
                previewed.add(lane);
            });
        }

        /** Moves the edges, and the automation clips that follow them, as one undo step; the preview ends. */
        public void commit()
        {
            // The plan is taken before clearPreview and applied inside one action, so commit moves
            // clips to the places the current delta and snap give.
            final Map<ParameterEvent, double[]> plan = plan();
            clearPreview();
            Document.performAction(grabbed, "Resize Clips", () -> plan.forEach((clip, span) -> {
                clip.setPosition(span[0]);
                clip.setDuration(span[1] - span[0]);
            }));
        }

        /** Ends the drag, changing nothing. */
        public void cancel()
        {
            clearPreview();
        }

        private void clearPreview()
        {
            for (final AutomationLane lane : previewed)
                lane.setPreview(List.of());
            previewed.clear();
        }

        /** The new start and end of each dragged clip and of each automation clip under one, each once. */
        private Map<ParameterEvent, double[]> plan()
        {
            final Map<ParameterEvent, double[]> plan = new LinkedHashMap<>();
            for (final ParameterEvent clip : clips)
            {
                final double oldEdge = edge(clip.getStart(), clip.getEnd());
                double newEdge = oldEdge + delta;
                if (snap)
                    newEdge = grabbed.ancestor(Document.class).getEditor().getArrangerSelection().getGrid().snap(newEdge);
                final double[] span = moved(clip.getStart(), clip.getEnd(), newEdge);
                plan.put(clip, span);
                if (clip.getParent() instanceof final SelectionItem track)
                    for (final AutomationLane lane : track.getLanes())
                        if (lane.followsClip(true))
                            for (final ParameterEvent automation : lane.getClips().getClips())
                                if (!plan.containsKey(automation) && automation.getStart() >= clip.getStart() - TOLERANCE
                                        && automation.getEnd() <= clip.getEnd() + TOLERANCE)
                                    plan.put(automation, follow(automation, oldEdge, newEdge, span));
            }
            return plan;
        }

        /** An automation clip at the dragged edge moves with it; one inside the clip is cut to the clip's new span. */
        private double[] follow(final ParameterEvent automation, final double oldEdge, final double newEdge, final double[] span)
        {
            // Example, dragging ends: clip 0 to 8 dragged by -2 ends at 6. Automation 4 to 8
            // shares the old edge and becomes 4 to 6, automation 5 to 7 is cut to 5 to 6, and
            // automation 2 to 3 stays.
            if (Math.abs(edge(automation.getStart(), automation.getEnd()) - oldEdge) < TOLERANCE)
                return moved(automation.getStart(), automation.getEnd(), newEdge);
            return new double[] { Math.max(automation.getStart(), span[0]), Math.min(automation.getEnd(), span[1]) };
        }
    }
}
