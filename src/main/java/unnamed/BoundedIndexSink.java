/*
 * A recency list of int indices kept in a LinkedHashSet, whose insertion order puts the least
 * recently touched index first.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.stream.IntStream;

/**
 * Keeps the most recently touched indices, at most capacity of them; the oldest go first.
 */
public final class BoundedIndexSink implements Sink {
   public BoundedIndexSink( int capacity ) {
      this.capacity = capacity;
   }

   @Override
   public void touch( int index ) {
      // Removing before adding moves a repeated index to the newest end; without this,
      // LinkedHashSet would keep the index in its old place.
      indices.remove(index);
      indices.add(index);
      if (indices.size() > capacity) {
         // Only the single oldest entry is dropped per touch. For example, with capacity 2,
         // touching 1, 2 and then 3 leaves 2 and 3.
         indices.remove(indices.iterator().next());
      }
   }

   @Override
   public void addAll( List list ) {
      // Each element is cast to Integer, so a list holding any other type throws
      // ClassCastException partway through.
      for (Object index : list) {
         touch((Integer)index);
      }
   }

   @Override
   public void clear() {
      indices.clear();
   }

   @Override
   public Iterator indexIterator() {
      return indices.iterator();
   }

   @Override
   public IntStream indexStream() {
      return indices.stream().mapToInt(Integer::intValue);
   }

   private final int capacity;
   private final LinkedHashSet<Integer> indices = new LinkedHashSet<>();
}
