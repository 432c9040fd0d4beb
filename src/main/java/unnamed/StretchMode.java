package unnamed;

/** Which edge of a clip stays where it is when the clip is stretched. */
public enum StretchMode
{
    /** The start stays; the end moves. */
    RELATIVE_TO_START,
    /** The end stays; the start moves. */
    RELATIVE_TO_END,
    /** Time 0 stays: starts and ends are scaled as times. */
    ABSOLUTE
}
