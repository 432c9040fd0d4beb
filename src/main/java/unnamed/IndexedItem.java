package unnamed;

/**
 * Something that has an index field.
 */
public interface IndexedItem extends IndexSource
{

  /**
   * The item at the index.
   */
  Object getItem();

  /**
   * Whether this item is indexed at all.
   */
  default boolean isIndexed()
  {
    // A negative index means not indexed; zero is a valid index.
    return getIndex() >= 0;
  }

}
