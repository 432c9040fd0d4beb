package unnamed;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A list that tells its listeners of each item inserted, once it is in, and of each item removed,
 * both while it is still there and once it is gone. Every change goes through
 * {@link #add(int, Object)}, {@link #remove(int)} or {@link #set(int, Object)}, so bulk changes
 * (addAll, clear, a cleared sub-list, an iterator's remove) are told item by item.
 */
public class ObservableList extends AbstractList
{
   private final List items;
   private final List<ListChangeAdapter> listeners = new ArrayList<>();

   public ObservableList()
   {
      this.items = new ArrayList();
   }

   /** A list that starts with the given items; their arrival is told to nobody. */
   public ObservableList(final Collection initialItems)
   {
      this.items = new ArrayList(initialItems);
   }

   public void addListener(final ListChangeAdapter listener)
   {
      listeners.add(listener);
   }

   public void removeListener(final ListChangeAdapter listener)
   {
      listeners.remove(listener);
   }

   @Override
   public Object get(final int index)
   {
      return items.get(index);
   }

   @Override
   public int size()
   {
      return items.size();
   }

   @Override
   public void add(final int index, final Object item)
   {
      items.add(index, item);
      modCount++;
      for (final ListChangeAdapter listener : List.copyOf(listeners))
         listener.insertedItem(this, item, index);
   }

   @Override
   public Object remove(final int index)
   {
      final Object item = items.get(index);
      for (final ListChangeAdapter listener : List.copyOf(listeners))
         listener.aboutToRemoveItem(this, item, index);
      items.remove(index);
      modCount++;
      for (final ListChangeAdapter listener : List.copyOf(listeners))
         listener.removedItem(this, item, index);
      return item;
   }

   /** Replaces the item: the old one is told as removed, the new one as inserted. */
   @Override
   public Object set(final int index, final Object item)
   {
      final Object old = items.get(index);
      for (final ListChangeAdapter listener : List.copyOf(listeners))
         listener.aboutToRemoveItem(this, old, index);
      items.set(index, item);
      for (final ListChangeAdapter listener : List.copyOf(listeners))
         listener.removedItem(this, old, index);
      for (final ListChangeAdapter listener : List.copyOf(listeners))
         listener.insertedItem(this, item, index);
      return old;
   }

   /** Overwrites the items from start on with the given ones, in order; the list keeps its size. */
   public void setRange(final int start, final List values)
   {
      for (int i = 0; i < values.size(); i++)
         set(start + i, values.get(i));
   }
}
