package unnamed;

/** What a range item edit is made on (see RangeItemEditor). */
public interface EditTarget {
}
