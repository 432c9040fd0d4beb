package unnamed;

/** A lane of clip items: automation inside it is cut at the items' edges. */
public interface ClipLane
{
    /** The first item starting after position, or null. */
    PointItem itemAfter(double position);

    /** The last item starting at or before position, or null. */
    PointItem itemAtOrBefore(double position);

    /** The item at position (its span holds it), or null. */
    PointItem getItemAt(double position);
}
