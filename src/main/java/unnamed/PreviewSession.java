/*
 * An eraser preview over a fixed copy of clips and a track holder. For each clip, update builds
 * the pieces of every audio event that lie outside the range from eraseFrom to eraseTo, gives them
 * to the timeline as its preview and registers this session with the holder. apply ends the
 * preview first, then erases every clip inside one undoable action.
 */
package unnamed;

import com.drarovan.flt.document.core.master.Document;

import java.util.ArrayList;
import java.util.List;

/**
 * An eraser preview: while enabled, each clip's audio events show as they would be with their
 * audio erased from where the first of them starts to the erase's end; applied, the erase is made
 * as one undo step and the preview ends.
 */
public final class PreviewSession {
    private final List<NoteClipNode> clips;
    private final TrackItem holder;
    private boolean enabled;
    /**
     * NaN means no end is set yet: update shows events unchanged and apply does nothing.
     */
    private double eraseTo = Double.NaN;

    PreviewSession(final List<NoteClipNode> clips, final TrackItem holder) {
        // The copy is unmodifiable, so later changes to the caller's list are not seen; a null
        // clip throws NullPointerException.
        this.clips = List.copyOf(clips);
        this.holder = holder;
    }

    public void setEnabled(final boolean enabled) {
        this.enabled = enabled;
    }

    /** The erase ends at time, in the clips' content. */
    public void setEraseTo(final double time) {
        eraseTo = time;
    }

    /** Shows the clips' events as the erase would leave them, while enabled; else ends the preview. */
    public void update() {
        if (!enabled) {
            end();
            return;
        }
        for (final NoteClipNode clip : clips) {
            final AudioEventTimeline events = clip.getTimeline();
            final List<ClipSource2> shown = new ArrayList<>();
            final double from = eraseFrom(events);
            for (final LaneItem item : events.getItems()) {
                final AudioEvent event = (AudioEvent) item;
                final double start = event.time();
                final double end = start + event.duration();
                // An event outside the range is kept whole. With from 1 and eraseTo 5, an event
                // from 1 to 2 falls inside and is dropped, while one from 4 to 8 keeps only
                // placed(5, 3).
                if (Double.isNaN(eraseTo) || end <= from || start >= eraseTo) {
                    shown.add(ClipSource2.placed(start, end - start));
                    continue;
                }
                // An event straddling the range can yield both a head before from and a tail after
                // eraseTo.
                if (start < from)
                    shown.add(ClipSource2.placed(start, from - start));
                if (end > eraseTo)
                    shown.add(ClipSource2.placed(eraseTo, end - eraseTo));
            }
            events.setPreview(shown);
        }
        holder.getPreviewHolder().setPreview(this);
    }

    /** Erases the audio from where each clip's first event starts to the erase's end, as one undo step; the preview ends. */
    public void apply() {
        end();
        if (clips.isEmpty() || Double.isNaN(eraseTo))
            return;
        // The first clip's timeline is passed as the action's target, every clip's erase runs
        // inside that one "Erase" action, and eraseFrom is taken per clip inside it.
        Document.performAction(clips.get(0).getTimeline(), "Erase", () -> {
            for (final NoteClipNode clip : clips)
                clip.getTimeline().erase(eraseFrom(clip.getTimeline()), eraseTo);
        });
    }

    /** Where the erase starts: where the first event starts. */
    private static double eraseFrom(final AudioEventTimeline events) {
        // An empty timeline starts the erase at 0.0; otherwise the first item in getItems order
        // sets the start, whether or not it is the earliest.
        return events.getItems().isEmpty() ? 0.0 : ((AudioEvent) events.getItems().get(0)).time();
    }

    private void end() {
        for (final NoteClipNode clip : clips)
            clip.getTimeline().setPreview(null);
        // The holder is cleared only if it still shows this session, so ending an older session
        // leaves a newer session's preview in place.
        if (holder.getPreviewHolder().getPreview() == this)
            holder.getPreviewHolder().setPreview(null);
    }
}
