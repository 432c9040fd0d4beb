/*
 * Models an audio clip on a track as a CurveSource node. Position, duration, loop state and play
 * start come from the superclass. This class adds warp, colour, fades, an audio event timeline
 * made on demand, and preview clips parented to it. getTimeline, getPointLanes and getEventEditor
 * all reach that one lazily created timeline. Alias copies hold it by reference.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * An audio clip being made for a track: where it sits, which part of its audio it plays from, how
 * the audio is stretched, and its name and colour. It holds no notes.
 */
public class ClipDraft extends CurveSource implements ClipModel, AudioClip, ArrangerClip, ClipNode, NoteClipNode, NoteEvent {
    private static final BaseDescriptor DESCRIPTOR = new BaseDescriptor("AudioClip", 47);

    private WarpSettings warp;
    private TrackColor color = TrackColor.DEFAULT;
    private AudioEventTimeline events;
    /** How long the clip fades in at its start and out at its end, in beats. */
    private double fadeIn;
    private double fadeOut;
    /** The previews shown over the clip (see NodeList). */
    private List<ClipDraft> previews = List.of();

    /**
     * Reads the previews field and writes through restorePreviews, so a value applied through the
     * descriptor reparents the clips without recording a new change.
     */
    static final PropertyDescriptor PREVIEWS = new PropertyDescriptor("previews",
            o -> ((ClipDraft) o).previews, (o, v) -> ((ClipDraft) o).restorePreviews((List<?>) v));

    private ClipDraft(double time, double duration, boolean looped) {
        super(null, time, duration, looped);
    }

    @Override
    public BaseDescriptor getDescriptor() {
        return DESCRIPTOR;
    }

    public static ClipDraft create(double time, double duration) {
        return new ClipDraft(time, duration, false);
    }

    /** An audio clip whose content loops over its length when looped. */
    public static ClipDraft create(double time, double duration, boolean looped) {
        return new ClipDraft(time, duration, looped);
    }

    /** A clip like this one, on no track yet, sharing its audio events (see ClipFactory.copy). */
    ClipDraft alias() {
        // The constructor takes only time, duration and loop flag, so play start and loop region
        // are set afterwards.
        final ClipDraft alias = new ClipDraft(time(), duration(), loopState().enabled());
        alias.setPlayStart(playStart());
        alias.setLoop(loopRegion(), loopState().enabled());
        alias.warp = warp;
        alias.color = color;
        // getEvents(true) first creates this clip's timeline if it has none, so the alias and this
        // clip always hold the same timeline object. ClipEditing.isShared detects that by
        // identity.
        alias.events = getEvents(true);
        return alias;
    }

    public double getFadeIn() {
        return fadeIn;
    }

    public void setFadeIn(double fadeIn) {
        this.fadeIn = fadeIn;
    }

    public double getFadeOut() {
        return fadeOut;
    }

    public void setFadeOut(double fadeOut) {
        this.fadeOut = fadeOut;
    }

    @Override
    public NodeList getNodes() {
        return new NodeList(this);
    }

    List<ClipDraft> previews() {
        return previews;
    }

    /** Shows the previews over the clip; recorded for undo. */
    void setPreviews(List<ClipDraft> previews) {
        // The change is recorded before it is applied. The recorded list is an immutable copy, so
        // later changes to the caller's list don't alter it.
        recordChange(PREVIEWS, this, List.copyOf(previews));
        restorePreviews(previews);
    }

    private void restorePreviews(List<?> newPreviews) {
        final List<ClipDraft> shown = new ArrayList<>();
        for (final Object preview : newPreviews) {
            // Every element must be a ClipDraft or the cast throws. The stored list is immutable,
            // so previews() gives callers no way to edit it.
            shown.add((ClipDraft) preview);
            ((ClipDraft) preview).setParent(PREVIEWS, this);
        }
        previews = List.copyOf(shown);
    }

    @Override
    public int getIndex() {
        // Gives -1 when the parent is not a SelectionItem or the track's clip list doesn't contain
        // this clip.
        return getParent() instanceof SelectionItem track ? track.clips().indexOf(this) : -1;
    }

    /** Same as getTimeline. */
    @Override
    public AudioEventTimeline getPointLanes() {
        return getTimeline();
    }

    @Override
    public AudioEventTimeline getTimeline() {
        return getEvents(true);
    }

    /** Same as playStart. */
    @Override
    public double getSourceOffset() {
        return playStart();
    }

    /** Same as setSourceStart. */
    @Override
    public void setOffset(double offset) {
        setSourceStart(offset);
    }

    @Override
    public void setStart(double start) {
        setPosition(start);
    }

    /** The clip plays its audio from sourceStart beats on. */
    public void setSourceStart(double sourceStart) {
        setPlayStart(sourceStart);
    }

    public void setWarp(WarpSettings warp) {
        this.warp = warp;
    }

    @Override
    public void setName(String name) {
        super.setName(name);
    }

    public void setColor(TrackColor color) {
        this.color = color;
    }

    public TrackColor color() {
        return color;
    }

    /** The clip's audio events; with create, made when the clip has none yet, else null then. */
    public AudioEventTimeline getEvents(boolean create) {
        // A timeline is created only when asked for. Readers such as getContentLanes and
        // ClipEditing pass false, so inspecting a clip never adds a timeline to it.
        if (events == null && create) {
            events = new AudioEventTimeline();
            events.setParent("events", this);
        }
        return events;
    }

    /** The clip's audio events edit themselves. */
    @Override
    public Editors getEventEditor() {
        return this::getEvents;
    }

    /** A clip editor shows the clip's audio events as its lane. */
    @Override
    public List<LaneGroup> getContentLanes() {
        return events == null ? List.of() : List.of(events);
    }
}
