package unnamed;

/**
 * An unordered collection a BagBackedList presents as a list.
 */
public interface Bag
{
}
