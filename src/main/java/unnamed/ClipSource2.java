/*
 * Places audio on the timeline as a span from start to end in beats, where end is start plus the
 * warp map's position for the audio's length. The factories differ in how they build the
 * WarpSegment and in whether they attach a file and an AudioEvent. Only the SampleLoader factory
 * and the AudioFile factory set the clip, so setStart and setEnd need a source made by one of
 * those. start and end never change once built. close drops the warp map, so warpMap answers null
 * after it.
 */
package unnamed;

import com.drarovan.flt.document.core.master.AudioFile;
import com.drarovan.samplefile.WarpMarkers;
import com.drarovan.samplefile.WarpSegment;

/**
 * A whole audio file placed on the timeline: where it starts and ends, in beats, and where each of
 * its times lands. Once closed, it lands nowhere.
 */
public final class ClipSource2 implements SequenceEvent {
    /**
     * Fixed at construction; end comes from the warp map, not from a duration argument.
     */
    private final double start;
    private final double end;
    /**
     * Not final because close clears it.
     */
    private WarpSegment warpMap;
    /** The value a drag on the clip edits (see ValueDragHelper). */
    private double value;
    private AudioEvent clip;
    private AudioFile file;
    /**
     * Built before the constructor body runs, holding a reference back to this source.
     */
    private final ContentTimeline contentTimeline = new ContentTimeline(this);
    /**
     * Starts at 1, which leaves the level as it is; only setGain changes it.
     */
    private double gain = 1.0;

    private ClipSource2(double start, WarpSegment warpMap, double length) {
        this.start = start;
        this.warpMap = warpMap;
        // With the single-marker segments the factories below build, the rate is set so that this
        // span comes to the wanted length; for example, duration 8 over a 4-second file gives a
        // rate of 8 / 4 = 2.
        this.end = start + warpMap.getPosition(length);
    }

    /**
     * The loaded file at beat 0, its audio pinned to the beats of its warp markers (the only mode,
     * STRETCH, stretches it between them) and played at tempo before and after them.
     */
    public static ClipSource2 create(SampleLoader loader, WarpMode mode, double tempo, boolean looped) {
        WarpMarkers markers = loader.getWarpMarkers();
        // Copies each marker's sample time and beat time into two parallel arrays in marker order,
        // the form the WarpSegment constructor takes.
        double[] seconds = new double[markers.size()];
        double[] beats = new double[markers.size()];
        for (int i = 0; i < markers.size(); i++) {
            seconds[i] = markers.get(i).getSampleTime();
            beats[i] = markers.get(i).getBeatTime();
        }
        // tempo / 60 becomes the segment's rate, so a tempo of 120 gives 2; this source always
        // starts at beat 0.
        ClipSource2 source = new ClipSource2(0.0, new WarpSegment(seconds, beats, tempo / 60.0), loader.getDuration());
        // The event runs from 0 to end, so its length matches getDuration for this source.
        source.clip = new AudioEvent(0.0, source.end, 0.0);
        // The event's warp events are built from the same markers as the segment.
        source.clip.setWarpEvents(WarpEventList.of(markers));
        return source;
    }

    /** The audio event that plays the file, when the source was made from a file or a loader; else null. */
    public AudioEvent getClip() {
        return clip;
    }

    /**
     * Moves the start of the event that plays the file to start in its clip's content, start
     * counted from the clip's offset: with trim its end stays and its audio starts as much later,
     * else the whole event moves.
     */
    public void setStart(double start, boolean trim, double offset) {
        // Needs a clip, which only the loader factory and the file factory set; the offset is
        // added here so that callers pass start counted from the clip's offset.
        clip.moveStart(start + offset, trim);
    }

    /** The event that plays the file ends at end in its clip's content; recorded for undo. */
    public void setEnd(double end) {
        // The new duration is measured from the event's current time, so time 2 and end 6 give 4;
        // the source's own end does not change.
        clip.setDuration(end - clip.time());
    }

    /** The loader's file at start, stretched along its warp segment. */
    public static ClipSource2 create(double start, WarpLoader loader) {
        // clip and file stay null here, so setStart and setEnd need a source from another factory.
        return new ClipSource2(start, loader.warp().segment(), loader.audioFile().getLength());
    }

    /** The file at start, played at one tempo so that it lasts duration beats. */
    public static ClipSource2 create(double start, double duration, AudioFile file) {
        // A single marker at 0 seconds and 0 beats, with the rate set to duration over the file
        // length.
        final ClipSource2 source = new ClipSource2(start,
                new WarpSegment(new double[] {0.0}, new double[] {0.0}, duration / file.getLength()), file.getLength());
        source.file = file;
        // Built from the source once its file has been set.
        source.clip = AudioEvent.of(source);
        return source;
    }

    /** Audio placed at start for duration beats, played at one beat a second; it is from no file. */
    static ClipSource2 placed(double start, double duration) {
        // The duration is passed as the length in seconds, and at a rate of one beat a second it
        // also gives the span in beats; clip and file stay null.
        return new ClipSource2(start, new WarpSegment(new double[] {0.0}, new double[] {0.0}, 1.0), duration);
    }

    /** Same as getStartTime. */
    public double getTime() {
        return start;
    }

    /** How long the placed audio plays, in beats. */
    public double getDuration() {
        // Computed from the fixed start and end, so it never changes after construction.
        return end - start;
    }

    /** Placed audio plays at full level from its start: it fades in over no time. */
    public double getFadeIn() {
        return 0.0;
    }

    /** Placed audio plays at full level to its end: it fades out over no time. */
    public double getFadeOut() {
        return 0.0;
    }

    public double getStartTime() {
        return start;
    }

    public double getEnd() {
        return end;
    }

    /** Where each time of the file lands, in beats from the start. */
    public WarpSegment warpMap() {
        return warpMap;
    }

    public double getValue() {
        return value;
    }

    /**
     * Only stored; within this class, getValue is the only reader.
     */
    public void setValue(double value) {
        this.value = value;
    }

    /**
     * Only the warp map is dropped; start, end, clip and file keep their values.
     */
    public void close() {
        warpMap = null;
    }

    /** The placed file, or null when the source was made from a loader. */
    public AudioFile getFile() {
        return file;
    }

    /** The onsets of the placed audio. */
    public ContentTimeline getContentTimeline() {
        return contentTimeline;
    }

    /** The factor the audio plays louder by (1 leaves it as it is). */
    public void setGain(double gain) {
        this.gain = gain;
    }
}
