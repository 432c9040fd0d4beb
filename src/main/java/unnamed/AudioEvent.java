/*
 * An audio event of a clip. Its timing comes from ParameterEvent, and it adds the sample it plays,
 * warp events, a stop time, onsets and the placed file it came from. Events are made directly,
 * from a placed file with of, by copyEvent, or by splitting one in two with cutAt. moveStart and
 * cutAt change the timing only through the inherited setters.
 */
package unnamed;

import com.drarovan.flt.document.core.master.AudioFile;

/**
 * A stretch of audio in an audio clip: where it starts in the clip's content, how long it plays
 * and from where in its audio it plays (its play start), in beats.
 */
public final class AudioEvent extends ParameterEvent implements SelectedEvent, AudioNoteEventNode {
    private static final BaseDescriptor DESCRIPTOR = new BaseDescriptor("AudioEvent", 40);
    private AudioFile sample;
    /** Where the sample's times play, in beats from the sample's start; null until it has any. */
    private WarpEventList warpEvents;
    /** Where the event stops playing its sample, in beats from its start; NaN while it plays it to its end. */
    private double sampleStopTime = Double.NaN;
    /** The onsets of the event's audio, in seconds from its start, as given to it; null until it is given some. */
    private OnsetList onsets;
    /** The placed file the event plays, when it was put in as one; else null. */
    private ClipSource2 source;

    public AudioEvent(double time, double duration, double playStart) {
        // The inherited state gets playStart + duration and a region from 0 to duration. For
        // example, duration 2 and playStart 1 give 3 and the region 0..2.
        super(null, time, duration, playStart, playStart + duration, new Region(0.0, duration), false);
    }

    /** An event that plays the placed file: from its start to its end, from the file's start. */
    static AudioEvent of(ClipSource2 source) {
        // The placed file's span becomes the event's time and length. For example, start 8 and end
        // 12 give an event at 8 that lasts 4 and plays its file from 0.
        final AudioEvent event = new AudioEvent(source.getStartTime(), source.getEnd() - source.getStartTime(), 0.0);
        event.sample = source.getFile();
        event.source = source;
        return event;
    }

    @Override
    public AudioEvent copyEvent() {
        // References are shared, not duplicated: the copy holds the same warp event list, onset
        // list, sample and source objects.
        final AudioEvent copy = new AudioEvent(time(), duration(), playStart());
        copy.sample = sample;
        copy.warpEvents = warpEvents;
        copy.sampleStopTime = sampleStopTime;
        copy.onsets = onsets;
        copy.source = source;
        return copy;
    }

    public ClipSource2 getSource() {
        return source;
    }

    @Override
    public BaseDescriptor getDescriptor() {
        return DESCRIPTOR;
    }

    @Override
    public Time getTime() {
        // Returns a view that reads time() on every call, so it follows later moves instead of
        // keeping the time at this call.
        return this::time;
    }

    /**
     * Cuts the event at time, when time lies inside it: it then ends there (recorded for undo) and
     * the returned event, on no timeline yet, plays the rest of its audio; else null.
     */
    AudioEvent cutAt(double time) {
        // Only times strictly inside the event cut it. A cut exactly at the start or the end would
        // leave an empty piece.
        if (time <= time() || time >= time() + duration())
            return null;
        // Example: an event at 2 with length 6 and playStart 1, cut at 5, gives a rest at 5 with
        // length 3 and playStart 4. This event shrinks to length 3.
        final AudioEvent rest = new AudioEvent(time, time() + duration() - time, playStart() + time - time());
        setDuration(time - time());
        // Only the sample and the warp events carry over. The rest's stop time stays NaN, and its
        // onsets and source stay null.
        rest.setSample(sample);
        rest.setWarpEvents(warpEvents);
        return rest;
    }

    public double getSampleStopTime() {
        return sampleStopTime;
    }

    /** The event stops playing its sample at time beats from its start, or plays it to its end when not enabled. */
    public void setSampleStopTime(double time, boolean enabled) {
        // NaN means no stop time. Test it with Double.isNaN, because NaN never equals itself under
        // ==.
        sampleStopTime = enabled ? time : Double.NaN;
    }

    public OnsetList getOnsetList() {
        return onsets;
    }

    public void setOnsetList(OnsetList onsets) {
        this.onsets = onsets;
    }

    @Override
    public void setTime(double time) {
        setPosition(time);
    }

    /**
     * Moves the event's start to start (recorded for undo): with trim its end stays and it plays
     * its audio from as much later, else it keeps its length.
     */
    void moveStart(double start, boolean trim) {
        // The shift is measured before setPosition changes time(). For example, an event at 4 with
        // length 4 and playStart 0, moved to 5 with trim, gets playStart 1 and length 3, and its
        // end stays at 8.
        final double shift = start - time();
        setPosition(start);
        if (trim) {
            setPlayStart(playStart() + shift);
            setDuration(duration() - shift);
        }
    }

    /** The audio file the event plays, or null when it has none (yet). */
    public AudioFile getSample() {
        return sample;
    }

    public void setSample(AudioFile sample) {
        this.sample = sample;
    }

    public WarpEventList getWarpEvents() {
        return warpEvents;
    }

    public void setWarpEvents(WarpEventList warpEvents) {
        this.warpEvents = warpEvents;
    }
}
