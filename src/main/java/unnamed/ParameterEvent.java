/*
 * Models a clip as a point item: its timeline start is the inherited position and its length is
 * duration, while playStart to playEnd marks the stretch of content it plays, with an optional
 * loop region. Changes to duration and the loop are recorded through the DURATION, LOOP_REGION and
 * LOOP_STATE keys, whose setters write back into this object. Content, point and media calls go to
 * the clip itself, to the enclosing point container, or to its MediaInfo.
 */
package unnamed;

/**
 * A clip on a track: where it sits on the timeline (its position as a lane item), the part of its
 * content it plays, and its loop. Times are in beats.
 */
public abstract class ParameterEvent extends PointItem implements ClipContent, ClipEvent, EventTarget, LaneEntry, EventState,
        SlotContent, SlotEntry, com.drarovan.ramona.core.Selectable {
    private String name;
    private double duration;
    private double playStart;
    private double playEnd;
    private Region loopRegion;
    private LoopState loopState;
    private final MediaInfo media = new MediaInfo();

    protected ParameterEvent(String name, double time, double duration, double playStart, double playEnd,
            Region loopRegion, boolean looped) {
        this.name = name;
        // The start is kept in the inherited position field; time and getStart read it back
        // through getPosition.
        this.position = time;
        this.duration = duration;
        this.playStart = playStart;
        this.playEnd = playEnd;
        this.loopRegion = loopRegion;
        // The loop flag is wrapped in a fresh LoopState, and loopRegion is kept as given even when
        // looped is false.
        this.loopState = new LoopState(looped);
    }

    /** A copy of the clip, on no track, for an edit in progress to show. */
    public abstract ParameterEvent copyEvent();

    @Override
    public EventTarget copyTarget() {
        return copyEvent();
    }

    @Override
    public void copyFrom(EventState state) {
        setFrom(state);
    }

    /** Takes over the state of another clip: its name, place, value, the content it plays and its loop. */
    public void setFrom(EventState state) {
        // Throws ClassCastException unless state is a ParameterEvent. The Region and LoopState
        // records are shared, not copied; the selected flag, cue markers and media are not taken
        // over, and none of this is recorded for undo.
        final ParameterEvent from = (ParameterEvent) state;
        name = from.name;
        position = from.position;
        value = from.value;
        duration = from.duration;
        playStart = from.playStart;
        playEnd = from.playEnd;
        loopRegion = from.loopRegion;
        loopState = from.loopState;
    }

    /** Whether the clip plays: no clip of this build can be switched off, so every one does. */
    public boolean isActive() {
        return true;
    }

    /** Moves the clip to position; recorded for undo when record. */
    public void setPosition(double position, boolean record) {
        setPosition(position, record, null);
    }

    private boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /** Makes the clip end at end, its start kept. */
    public void setEnd(double end) {
        // Keeps the start fixed and goes through setDuration, so playEnd moves with the end: a
        // clip at 4 with duration 2 and playEnd 2, set to end at 7, gets duration 3 and playEnd 3.
        setDuration(end - time());
    }

    /** Where the clip stops playing its content, in beats: its release, as a point to move. */
    public Release getRelease() {
        return new Release();
    }

    /** The play end of the clip, as a position. */
    public final class Release implements PositionedItem {
        @Override
        public double getPosition() {
            return playEnd;
        }

        public void setPosition(double position) {
            // Writes playEnd without recording a change and without touching playStart or
            // duration, so only the content length changes.
            playEnd = position;
        }
    }

    public String name() {
        return name;
    }

    public double time() {
        return getPosition();
    }

    /** Where the clip starts on the timeline, in beats. */
    public double getStart() {
        return time();
    }

    /** Where the clip ends on the timeline, in beats. */
    @Override
    public double getEnd() {
        // The end is start plus duration, so a clip at 8 lasting 4 ends at 12; playStart and
        // playEnd play no part.
        return time() + duration();
    }

    /** How much of its content the clip plays, in beats: from its play start to its play end. */
    public double getContentLength() {
        // setDuration and setPlayStart each shift playEnd by their own change, so the gap between
        // this length and duration stays as the constructor or setFrom left it, unless
        // Release.setPosition moves playEnd.
        return playEnd - playStart;
    }

    public double duration() {
        return duration;
    }

    /** Same as duration. */
    @Override
    public double getLength() {
        return duration;
    }

    public double playStart() {
        return playStart;
    }

    public double playEnd() {
        return playEnd;
    }

    public Region loopRegion() {
        return loopRegion;
    }

    public LoopState loopState() {
        return loopState;
    }

    private CueMarkers cueMarkers;

    /** The clip's cue markers, made the first time they are asked for. */
    public CueMarkers getCueMarkers() {
        // Made on first call and parented under this clip with the key cueMarkers; later calls
        // return the same object.
        if (cueMarkers == null) {
            cueMarkers = new CueMarkers();
            cueMarkers.setParent("cueMarkers", this);
        }
        return cueMarkers;
    }

    /** Where the clip stops playing its content, in beats: the end of its loop while it loops, else its play end. */
    public double getEndTime() {
        // With the loop on, the end is loopRegion.time plus its duration, so a loop at 2 lasting 4
        // ends at 6 whatever playEnd is; with the loop off, the end is playEnd. loopRegion must be
        // set whenever the loop is on.
        return loopState.enabled() ? loopRegion.time() + loopRegion.duration() : playEnd;
    }

    /** What the clip plays: the clip holds its content itself. */
    @Override
    public ParameterEvent getContent() {
        return this;
    }

    /** The notes the clip plays; none unless it holds notes. */
    public NoteEventTimeline getNoteTimeline() {
        // A clip that isn't a HitSource gets a new empty Notes list on each call rather than null.
        return asHitSource() == null ? new HitSource.Notes(java.util.List.of()) : asHitSource().notes();
    }

    /** This clip, if it holds notes; else null. */
    public HitSource asHitSource() {
        return this instanceof HitSource notes ? notes : null;
    }

    /**
     * The parameter of where the clip stops playing, its loop's end (see ClipLoopSettings); null
     * for a clip that has none to set.
     */
    public DoubleProperty getParameter() {
        return this instanceof ClipLoopSettings settings ? settings.getLoop().getEnd().getParameter() : null;
    }

    protected void setName(String name) {
        this.name = name;
    }

    /** Makes the clip last duration beats; the part of its content it plays ends as much later. */
    protected void setDuration(double duration) {
        // Recorded with the new duration before any field moves; playEnd then shifts by the
        // difference, so going from duration 4 to 6 with playEnd 5 gives playEnd 7.
        recordChange(DURATION, this, duration);
        playEnd += duration - this.duration;
        this.duration = duration;
    }

    /** Makes the clip play its content from playStart on, as long as before. */
    protected void setPlayStart(double playStart) {
        // Not recorded for undo; playEnd moves by the same step, so going from playStart 1 to 3
        // with playEnd 5 gives playEnd 7, and the content length stays 4.
        playEnd += playStart - this.playStart;
        this.playStart = playStart;
    }

    /** Makes the clip loop region of its content, or not with enabled false; recorded for undo. */
    protected void setLoop(Region loopRegion, boolean enabled) {
        recordChange(LOOP_REGION, this, loopRegion);
        this.loopRegion = loopRegion;
        // Region and state each get their own recorded change, region first, each recorded before
        // its field is written; the two LoopState objects made are equal as records.
        recordChange(LOOP_STATE, this, new LoopState(enabled));
        this.loopState = new LoopState(enabled);
    }

    static final PropertyDescriptor DURATION = new PropertyDescriptor("duration",
            o -> ((ParameterEvent) o).duration, (o, v) -> ((ParameterEvent) o).setDuration((Double) v));
    static final PropertyDescriptor LOOP_REGION = new PropertyDescriptor("loopRegion",
            o -> ((ParameterEvent) o).loopRegion, (o, v) -> ((ParameterEvent) o).loopRegion = (Region) v);
    static final PropertyDescriptor LOOP_STATE = new PropertyDescriptor("loopState",
            o -> ((ParameterEvent) o).loopState, (o, v) -> ((ParameterEvent) o).loopState = (LoopState) v);

    /** A stretch of a clip's content. */
    public record Region(double time, double duration) {
        /** Same as duration. */
        public double getLength() {
            return duration;
        }
    }

    public record LoopState(boolean enabled) {
    }

    @Override
    public MediaInfo getMedia() {
        return media;
    }

    @Override
    public void setMediaEnabled(boolean enabled) {
        media.setEnabled(enabled);
    }

    /** A clip's times run in beats. */
    @Override
    public TimeBase getTimeMode() {
        return TimeBase.BEATS;
    }

    /** The points of the automation lane the clip is on, or null off one. */
    @Override
    public PointContainer getPoints() {
        return ancestor(PointContainer.class);
    }

    @Override
    public void applyRange(TimeRange range) {
        // Forwards to the lane's points; getPoints is null off a lane, so this needs the clip to
        // be on one.
        getPoints().applyRange(range);
    }

    @Override
    public void insertPoints(com.drarovan.flt.document.core.master.Clip clip, double[] times, double[] values, double[] curves,
            boolean selected, InterpolationMode mode, LaneTrack scale, java.util.function.Consumer added) {
        // Falls back to clip.getCurveShape() when scale is null; like applyRange, this needs the
        // clip to be on a lane.
        getPoints().insertPoints(times, values, mode, curves, selected, true, scale != null ? scale : clip.getCurveShape(), added);
    }
}
