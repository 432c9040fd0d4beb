package unnamed;

/** The track side of a timeline: it makes ranges of the track and puts them into selections. */
public interface TrackDelegate
{
    /** The range from start to end (whole: up to clipEnd, the end of the clip drawn in). */
    SelectionRange createRange(boolean whole, double start, double end, double clipEnd);

    /** Puts the range into the selection (extend: added to what the selection has). */
    void updateSelection(SelectionContext selection, boolean extend, SelectionRange range);

    /** Where the selection starts, in beats. */
    double getSelectionStart();

    /** Where the selection ends, in beats. */
    double getSelectionEnd();
}
