package unnamed;

/**
 * A list of indices; an {@link IntValueList} under the name the scanners use.
 */
public interface IndexList extends IntValueList {
}
