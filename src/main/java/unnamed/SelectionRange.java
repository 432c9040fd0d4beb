package unnamed;

/** A range of a timeline that a selection can take, made by a TrackDelegate. */
public interface SelectionRange
{
}
