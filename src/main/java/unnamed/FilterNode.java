package unnamed;

/**
 * A device that filters the signal going through it.
 */
public interface FilterNode {
}
