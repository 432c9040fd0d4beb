/*
 * Collects snap points once, in the constructor, into a sorted set of beat positions, then answers
 * nearest-point queries against that set. Every clip gives its start and end. A ClipDraft can add
 * its fade edges and, with content on, the edges, sample stop points and onsets of its audio
 * events, all shifted from content time to timeline beats. The four queries widen or narrow the
 * search by the resolution's tolerance, and each falls back to the position it was asked about
 * when no point qualifies. The grid does not follow later edits, so a new one must be built after
 * a change.
 */
package unnamed;

import java.util.TreeSet;

/**
 * The grid that the content of a timeline's audio clips gives, in beats on the timeline: each clip's
 * start and end and, with content, the start and end of each of its audio events, where each stops
 * playing its sample and its onsets; with fades, where each clip's fade-in ends and its fade-out
 * starts, an onset under a fade then being no point.
 */
public final class ContentGrid {
    /**
     * A TreeSet, so equal positions collapse to one point and the queries get ordered neighbours.
     */
    private final TreeSet<Double> points = new TreeSet<>();
    private final double tolerance;

    /** The grid of the model's clips, as the editor the selection belongs to shows them. */
    public ContentGrid(final TimelineClipModel model, final GridResolution resolution,
            final ClipLauncherEditorSelection selection, final boolean fades, final boolean content) {
        tolerance = resolution.getTolerance();
        for (final ParameterEvent clip : model) {
            points.add(clip.getStart());
            points.add(clip.getEnd());
            // Only ClipDraft clips have fades and audio events; any other clip gives just its two
            // edges.
            if (!(clip instanceof final ClipDraft audio))
                continue;
            // Computed for every ClipDraft, but the onset filter below uses them only when fades
            // is true.
            final double fadeInEnd = clip.getStart() + audio.getFadeIn();
            final double fadeOutStart = clip.getEnd() - audio.getFadeOut();
            if (fades) {
                points.add(fadeInEnd);
                points.add(fadeOutStart);
            }
            final AudioEventTimeline events = audio.getEvents(false);
            // A null event timeline is skipped the same way as content being off.
            if (!content || events == null)
                continue;
            // origin is the timeline beat of content time 0; for example, a clip at 16 that plays
            // from 4 gives origin 12, so an event at content time 6 lands at 18.
            final double origin = clip.getStart() - clip.playStart();
            for (final LaneItem item : events.getItems()) {
                final AudioEvent event = (AudioEvent) item;
                final double start = origin + event.time();
                points.add(start);
                points.add(start + event.duration());
                // NaN marks an event with no stop time, and such an event adds no stop point.
                if (!Double.isNaN(event.getSampleStopTime()))
                    points.add(start + event.getSampleStopTime());
                final OnsetList onsets = event.getOnsetList();
                for (int i = 0; onsets != null && i < onsets.getCount(); i++) {
                    // Each onset is converted with the timeline's toBeats and then shifted by the
                    // event's start.
                    final double onset = start + events.toBeats(onsets.getOnset(i));
                    // With fades on, only onsets from the fade-in end to the fade-out start, both
                    // edges included, count; a fade-in ending at 17 drops an onset at 16.5.
                    if (!fades || onset >= fadeInEnd && onset <= fadeOutStart)
                        points.add(onset);
                }
            }
        }
    }

    /** The first point after position, or position when there is none. */
    public double greaterThan(final double position) {
        // Searching above position plus tolerance skips points within tolerance of the position;
        // with tolerance 0.1, position 4 and points 4.05 and 5, the answer is 5.
        final Double point = points.higher(position + tolerance);
        return point == null ? position : point;
    }

    /** The first point at or after position, or position when there is none. */
    public double greaterThanOrEqual(final double position) {
        // Lowering the bound by tolerance lets a point just below count as at the position; with
        // tolerance 0.1 and position 4, a point at 3.95 is returned.
        final Double point = points.ceiling(position - tolerance);
        return point == null ? position : point;
    }

    /** The last point before position, or position when there is none. */
    public double smallerThan(final double position) {
        // The mirror of greaterThan: points within tolerance below the position are skipped.
        final Double point = points.lower(position - tolerance);
        return point == null ? position : point;
    }

    /** The last point at or before position, or position when there is none. */
    public double smallerThanOrEqual(final double position) {
        // The mirror of greaterThanOrEqual: a point up to tolerance above the position counts.
        final Double point = points.floor(position + tolerance);
        return point == null ? position : point;
    }
}
