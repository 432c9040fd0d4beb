/*
 * Compares two ids by looking up each id's string in the provider's strings list and ordering the
 * two by String.compareTo.
 */
package unnamed;

/**
 * Orders a provider's ids by their (lower-case) strings.
 */
final class CaseInsensitiveIndexComparator implements IndexComparator {
   CaseInsensitiveIndexComparator( FileStringIdProvider provider ) {
      this.provider = provider;
   }

   @Override
   public int compare( int first, int second ) {
      // Both ids must index entries of provider.strings that are Strings, because each element is
      // cast before it is compared.
      return ((String)provider.strings.get(first)).compareTo((String)provider.strings.get(second));
   }

   private final FileStringIdProvider provider;
}
