/*
 * Compares two lists item by item with Objects.equals, so a null item matches a null item; lists
 * of different sizes return false before any item is read.
 */
package unnamed;

import java.util.List;
import java.util.Objects;

/** Comparisons of lists. */
final class ListCompare
{
   private ListCompare()
   {
   }

   /** Whether both lists hold equal items in the same order. */
   static boolean equalInOrder(final List first, final List second)
   {
      if (first.size() != second.size())
         return false;
      for (int i = 0; i < first.size(); i++)
         if (!Objects.equals(first.get(i), second.get(i)))
            return false;
      return true;
   }
}
