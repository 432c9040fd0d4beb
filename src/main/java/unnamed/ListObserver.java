/*
 * The default range handlers loop over the range and call the per-item hook for each index,
 * reading each item from the list.
 */
package unnamed;

/**
 * Hears a list's items being added, changed and removed. The range methods hand each item to the
 * item methods; an observer of a large lazy list overrides the range methods instead.
 */
public abstract class ListObserver {
   protected void itemsAdded( ListValue list, int start, int count ) {
      for(int i = start; i < start + count; ++i) {
         onItemAdded(list.getValueAt(i), i);
      }
   }

   /** Called while the items can still be read. */
   protected void itemsRemoved( ListValue list, int start, int count ) {
      // Walks down from the last index (start 2 and count 3 give 4, 3, 2), so an observer that
      // mirrors the list and deletes by index does not shift the indices still to come.
      for(int i = start + count - 1; i >= start; --i) {
         onItemRemoved(list.getValueAt(i), i);
      }
   }

   protected void itemsChanged( ListValue list, int start, int count ) {
      for(int i = start; i < start + count; ++i) {
         onItemChanged(list.getValueAt(i), i);
      }
   }

   protected void onItemAdded( Object item, int index ) {
   }

   protected void onItemRemoved( Object item, int index ) {
   }

   protected void onItemChanged( Object item, int index ) {
   }
}
