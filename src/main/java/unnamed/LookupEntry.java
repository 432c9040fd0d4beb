/*
 * Immutable holder of one search word, its provider and the matching ids, made only through
 * create.
 */
package unnamed;

/**
 * The ids of a provider's strings that one search word matches.
 */
public final class LookupEntry {
   private LookupEntry( StringIdProvider provider, String word, IntValueList matches ) {
      this.provider = provider;
      this.word = word;
      this.matches = matches;
   }

   public static LookupEntry create( StringIdProvider provider, String word, IntValueList matches ) {
      return new LookupEntry(provider, word, matches);
   }

   public boolean isEmpty() {
      // Empty when the word matched none of the provider's ids.
      return matches.isEmpty();
   }

   final StringIdProvider provider;
   final String word;
   final IntValueList matches;
}
