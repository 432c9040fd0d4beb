/*
 * Compares two ids by the strings the provider holds at those positions, so a sorted id array
 * lines up with the strings' order.
 */
package unnamed;

/**
 * Orders a provider's ids by their strings: case-insensitive order first, exact order as the
 * tie-break, as FileStringIdProvider's binary search expects in case-sensitive mode.
 */
final class CaseSensitiveIndexComparator implements IndexComparator {
   CaseSensitiveIndexComparator( FileStringIdProvider provider ) {
      this.provider = provider;
   }

   @Override
   public int compare( int first, int second ) {
      String a = (String)provider.strings.get(first);
      String b = (String)provider.strings.get(second);
      int result = a.compareToIgnoreCase(b);
      // The exact comparison breaks ties only: "abc" against "ABD" is negative, while "Abc"
      // against "abc" ties ignoring case, then 'A' (65) before 'a' (97) makes it negative.
      return result != 0 ? result : a.compareTo(b);
   }

   private final FileStringIdProvider provider;
}
