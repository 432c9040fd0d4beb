/*
 * Sorts in place with a bottom-up merge. Runs of width 1, 2, 4 and so on are merged in pairs into
 * a buffer, which is copied back after each pass.
 */
package unnamed;

/**
 * Sorts int arrays by an {@link IndexComparator} (stable merge sort, no boxing).
 */
public final class IntArraySorter {
   private IntArraySorter() {
   }

   public static void sort( int[] values, IndexComparator comparator ) {
      if (values.length < 2) {
         return;
      }
      int[] buffer = new int[values.length];
      for(int width = 1; width < values.length; width *= 2) {
         for(int start = 0; start < values.length; start += 2 * width) {
            int middle = Math.min(start + width, values.length);
            int end = Math.min(start + 2 * width, values.length);
            int left = start;
            int right = middle;
            for(int i = start; i < end; ++i) {
               // Taking the left run on a tie keeps equal elements in their order. [3,1,2] becomes
               // [1,3,2] after width 1, then [1,2,3].
               if (left < middle && (right >= end || comparator.compare(values[left], values[right]) <= 0)) {
                  buffer[i] = values[left++];
               } else {
                  buffer[i] = values[right++];
               }
            }
         }
         System.arraycopy(buffer, 0, values, 0, values.length);
      }
   }
}
