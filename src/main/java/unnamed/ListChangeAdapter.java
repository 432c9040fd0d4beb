package unnamed;

/**
 * Listens to an {@link ObservableList}; a subclass overrides the changes it cares about, the
 * others it leaves.
 */
public abstract class ListChangeAdapter
{
   /** The item has been inserted at the index. */
   protected void insertedItem(final ObservableList list, final Object item, final int index)
   {
   }

   /** The item at the index is about to be removed; it is still in the list. */
   protected void aboutToRemoveItem(final ObservableList list, final Object item, final int index)
   {
   }

   /** The item that stood at the index has been removed. */
   protected void removedItem(final ObservableList list, final Object item, final int index)
   {
   }
}
