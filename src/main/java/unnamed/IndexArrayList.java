/*
 * Adds only the IndexList type to IntValueArrayList; the capacity is passed through.
 */
package unnamed;

/**
 * An {@link IndexList} in an int array.
 */
public class IndexArrayList extends IntValueArrayList implements IndexList {
   public IndexArrayList( int capacity ) {
      super(capacity);
   }
}
