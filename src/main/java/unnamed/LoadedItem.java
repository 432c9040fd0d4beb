/*
 * Immutable pairing of an item with the index it was handed out at.
 */
package unnamed;

/**
 * An item handed out at an index outside every chunk, kept so the same index gives the same item.
 */
final class LoadedItem {
   LoadedItem( Object item, int index ) {
      this.item = item;
      this.index = index;
   }

   final Object item;
   final int index;
}
