/*
 * Read-only, index-addressable list of file results whose reported size can exceed the number of
 * items actually held. Items live in chunks that each start at an offset, and in ad-hoc
 * placeholders. getItem searches the chunks, then the placeholders, and otherwise creates a
 * placeholder and asks the owner for missing items. updateFrom, on the UI thread, replaces the
 * contents from a new batch; it either merges and fires one changed event per chunk, or clears and
 * fires removed and then added. Large batches keep only windows around the first index, the last
 * index and the cached indices. ResultsListView exposes the list as a java.util.List.
 */
package unnamed;

import java.security.InvalidParameterException;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.function.Supplier;
import java.util.stream.IntStream;

class FileResultsListValue implements ListValue
{
   public FileResultsListValue(FileResultsOwner owner, SortContext source, FileResultType type)
   {
      assert Checks.checkMajor3(source != null);
      this.owner = owner;
      this.source = source;
      // Each call yields a new placeholder of the given type for an index not yet loaded.
      this.itemFactory = () -> FileResultFactory.createPlaceholder(type);
   }

   @Override
   public void addListener(ValueListener listener)
   {
      assert Checks.checkMajor2(false); // listeners are not supported
   }

   @Override
   public void removeListener(ValueListener listener)
   {
      assert Checks.checkMajor2(false); // listeners are not supported
   }

   protected final boolean updateFrom(List items, int count, List ranges, List skipped, SortContext newSource, boolean canMerge)
   {
      assert Checks.checkMajor3(Threads.isUiThread());
      assert Checks.checkMajor3(newSource.matches(items));
      assert Checks.checkMajor3(count >= items.size());
      if (newSource != source)
      {
         canMerge = false;
         cache.clear();
      }
      if (!canMerge)
      {
         // if cannot merge, just clear whatever we have
         clearItems();
      }

      source = newSource;
      // Skipped entries join the cache before setItems runs, so the windows it builds also
      // surround them.
      if (skipped != null)
         cache.addAll(skipped);

      // setItems clears the chunk list itself, so even when merging the old chunks are replaced.
      setItems(items);

      this.count = count;
      for (IndexedItem range : (List<IndexedItem>) ranges)
      {
         // Extra single items become one-item chunks only if their index is below count and not
         // already covered; later duplicates of a covered index are dropped.
         if (range.getIndex() < this.count && !containsIndex(range.getIndex()))
         {
            this.ranges.add(new ItemChunk(List.of(range.getItem()), range.getIndex()));
         }
      }
      // Placeholders are discarded after the rebuild, so those handed out earlier are no longer
      // found by index.
      cache.clear();
      loadedItems.clear();

      if (canMerge)
      {
         for (ItemChunk range : (List<ItemChunk>)this.ranges)
         {
            observers.fireChanged(this, range.start, range.items.size());
         }
      }
      else if (this.count > 0)
      {
         observers.fireAdded(this, 0, this.count);
      }
      // True when the contents were replaced rather than merged.
      return !canMerge;
   }

   private boolean containsIndex(Integer index)
   {
      for (ItemChunk range : (List<ItemChunk>)ranges)
      {
         // An index is covered when it lies in the half-open span from start to start plus chunk
         // size.
         int off = index - range.start;
         if (off >= 0 && off < range.items.size())
            return true;
      }
      return false;
   }

   public void addRange(List newItems, int fromIndex, int toIndex)
   {
      // Copies items fromIndex to toIndex minus one into a chunk starting at fromIndex, so chunk
      // offsets match positions in newItems.
      ArrayList list = new ArrayList<>(newItems.subList(fromIndex, toIndex));
      this.ranges.add(new ItemChunk(list, fromIndex));
   }

   int computeCapacity()
   {
      // Starts at 1000 and grows past the end of each chunk plus the margin; for example, a chunk
      // at 2500 holding 1000 items gives 4000.
      int capa = 1000;
      for (ItemChunk range : (List<ItemChunk>)ranges)
      {
         capa = Math.max(capa, range.start + range.items.size() + chunkMargin);
      }
      Iterator iterator = cache.indexIterator();
      while (iterator.hasNext())
      {
         capa = Math.max(capa, ((Integer) iterator.next()).intValue() + chunkMargin + 1);
      }
      return capa;
   }

   public void setItems(List newItems)
   {
      int size = newItems.size();
      ranges.clear();
      // Batches below 3000 items are kept whole as one chunk.
      if (size < chunkThreshold)
      {
         addRange(newItems, 0, size);
         return;
      }
      // windows of items around the start, the end and every cached index
      List rangePairs = IntStream.concat(IntStream.of(0), IntStream.concat(cache.indexStream(), IntStream.of(size - 1)))
         .sorted()
         .distinct()
         .filter(i -> i >= 0 && i < size)
         .mapToObj(i -> new com.drarovan.base.geom.IntRange(Math.max(0, i - chunkMargin), Math.min(size, i + chunkMargin)))
         .toList();
      // Windows are sorted by centre and merged left to right. For size 5000 with 700 cached, the
      // windows 0-500, 200-1200 and 4499-5000 become 0-1200 and 4499-5000.
      ArrayList results = new ArrayList<>();
      {
         com.drarovan.base.geom.IntRange prev = null;
         for (com.drarovan.base.geom.IntRange rr : (List<com.drarovan.base.geom.IntRange>)rangePairs)
         {
            if (prev == null)
            {
               prev = rr;
            }
            else if (prev.overlaps(rr))
            {
               prev = rr.union(prev);
            }
            else
            {
               results.add(prev);
               prev = rr;
            }
         }
         // prev is never null here, since size is at least 3000 and 0 and size-1 always yield
         // windows; the contains check keeps it from being added twice.
         if (!results.contains(prev))
            results.add(prev);
      }
      assert Checks.checkMajor2(!hasOverlappingRanges(results));
      for (com.drarovan.base.geom.IntRange range : (ArrayList<com.drarovan.base.geom.IntRange>)results)
      {
         addRange(newItems, range.getStart(), range.getEnd());
      }
      Iterator iterator = cache.indexIterator();
      while (iterator.hasNext())
      {
         Integer index = (Integer) iterator.next();
         assert Checks.checkMajor2(index.intValue() >= size || containsIndex(index));
      }
   }

   /**
    * Pairwise check over all windows, used only by the assertion above.
    */
   private boolean hasOverlappingRanges(List results) {
      var ranges = results;
      for (var a : (List<com.drarovan.base.geom.IntRange>) ranges) {
         for (var b : (List<com.drarovan.base.geom.IntRange>) ranges) {
            if (a != b && a.overlaps(b)) {
               return true;
            }
         }
      }
      return false;
   }

   public int indexOf(Object o)
   {
      assert Checks.checkMajor3(o != null);
      assert Checks.checkMajor3(o instanceof FileResult);

      return indexOfItem((FileResult)o);
   }

   @SuppressWarnings("unchecked")
   public FileResult getItem(int index)
   {
      return getItemAt(index);
   }

   @Override
   public long getSizeLong()
   {
      return count;
   }

   public FileResult getItem(long index) {
      // An index outside 0 to count-1 throws InvalidParameterException.
      if (index < 0 || index >= count)
         throw new InvalidParameterException();
      // Touching the cache records the index, so later rebuilds keep a window of items around it.
      cache.touch((int) index);
      // 1. look in ranges
      for (ItemChunk range : (List<ItemChunk>)ranges)
      {
         int off = (int)(index - range.start);
         if (off >= 0 && off < range.items.size())
            return (FileResult)range.items.get(off);
      }
      // 2. look in ad-hoc loaded items
      for (LoadedItem item : (List<LoadedItem>)loadedItems)
      {
         if (item.index == index)
            return (FileResult)item.item;
      }
      // 3. create a placeholder and ask the owner for the missing item
      LoadedItem item = new LoadedItem((FileResult)itemFactory.get(), (int)index);
      loadedItems.add(item);
      owner.requestMissingItems();
      return (FileResult)item.item;
   }

   @Override
   public int getSize()
   {
      return count;
   }

   public FileResult getItemAt(int index)
   {
      return getItem((long)index);
   }

   public int indexOfItem(FileResult obj)
   {
      // 1. look in ranges
      for (ItemChunk range : (List<ItemChunk>)ranges)
      {
         // Chunks are searched with equals, but placeholders are matched by identity; -1 means
         // absent.
         int indexOf = range.items.indexOf(obj);
         if (indexOf != -1)
            return indexOf + range.start;
      }
      // 2. look in ad-hoc loaded items
      for (LoadedItem item : (List<LoadedItem>)loadedItems)
      {
         if (item.item == obj)
            return item.index;
      }
      return -1;
   }

   @Override
   public boolean isIndexable()
   {
      return true;
   }

   @Override
   public void addObserver(ListObserver observer)
   {
      observers.addObserver(this, observer);
   }

   @Override
   public void removeObserver(ListObserver observer)
   {
      observers.removeObserver(this, observer);
   }

   public List asList()
   {
      return view;
   }

   @Override
   public boolean isSettable()
   {
      return false;
   }

   public void setItemsFromList(List list)
   {
      throw new IllegalAccessError();
   }

   @Override
   public boolean isObservable()
   {
      return false;
   }

   public void clearItems()
   {
      // Fires removed for the whole old count, but leaves placeholders and the cache untouched.
      if (count > 0)
         observers.fireRemoved(this, 0, count);
      count = 0;
      ranges.clear();
   }

   public void loadItemAt(int i)
   {
      // The index is checked against the current count before the list is cleared.
      FileResult item = getItem(i);
      if (item == null)
         return;
      // Collapses the list to the single item from i, now at index 0, firing removed and then
      // added.
      clearItems();
      ranges.add(new ItemChunk(Collections.singletonList(item), 0));
      count = 1;
      observers.fireAdded(this, 0, 1);
   }

   @Override
   public String toString()
   {
      return "FileResultsListValue[" + count + "]";
   }

   @Override
   public void setValue(Object value)
   {
      // Always throws through setItemsFromList, in line with isSettable returning false.
      setItemsFromList((List)value);
   }

   @Override
   public Object getValue()
   {
      return asList();
   }

   @Override
   public int indexOfValue(Object item) {
      return indexOfItem((FileResult)item);
   }

   @Override
   public Object getValueAt(int index) {
      return getItemAt(index);
   }

   @Override
   public Object getValueAt(long index) {
      return getItem(index);
   }

   /**
    * Batches at least this large are split into windows reaching up to chunkMargin indices on each
    * side of key indices.
    */
   final int chunkThreshold = 3000;
   final int chunkMargin = 500;
   private final List ranges = new ArrayList<>(128);
   private final List loadedItems = new ArrayList<>(128);
   private final Sink cache = new BoundedIndexSink(100);
   private final Supplier itemFactory;
   protected final ListObservers observers = new ListObservers();
   private final FileResultsOwner owner;
   /**
    * A live view whose reads go straight back to this object.
    */
   private final AbstractList view = new ResultsListView(this);
   private SortContext source;
   private int count;
}
