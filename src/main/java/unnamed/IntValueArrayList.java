/*
 * Stores ints in an array, with size counting the used prefix.
 */
package unnamed;

import java.util.Arrays;

/**
 * An {@link IntValueList} in an int array that doubles when full.
 */
public class IntValueArrayList implements IntValueList {
   public IntValueArrayList() {
      this(8);
   }

   public IntValueArrayList( int capacity ) {
      // The array is at least 1 long, because doubling a zero-length array would leave it empty;
      // capacity 0 grows to 1, then 2, then 4.
      values = new int[Math.max(capacity, 1)];
   }

   @Override
   public void add( int value ) {
      if (size == values.length) {
         values = Arrays.copyOf(values, size * 2);
      }
      values[size++] = value;
   }

   @Override
   public int get( int index ) {
      // Checked against size rather than the array length, so slots past the end are never
      // returned.
      if (index < 0 || index >= size) {
         throw new IndexOutOfBoundsException(index);
      }
      return values[index];
   }

   @Override
   public int size() {
      return size;
   }

   @Override
   public boolean isEmpty() {
      return size == 0;
   }

   @Override
   public boolean contains( int value ) {
      for(int i = 0; i < size; ++i) {
         if (values[i] == value) {
            return true;
         }
      }
      return false;
   }

   @Override
   public void clear() {
      // Keeps the array and its old contents; later adds overwrite them.
      size = 0;
   }

   private int[] values;
   private int size;
}
