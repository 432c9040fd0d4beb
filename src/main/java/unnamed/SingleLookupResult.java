/*
 * Lookup result for a single matched entry, keeping the entry and its word position.
 */
package unnamed;

/**
 * The result when one search word, at position in the word list, matched.
 */
public final class SingleLookupResult extends LookupResult {
   public SingleLookupResult( StringIdProvider provider, LookupEntry entry, int position ) {
      super(provider);
      this.entry = entry;
      this.position = position;
   }

   /**
    * Package-private, so lookup code in this package reads these fields directly.
    */
   final LookupEntry entry;
   final int position;
}
