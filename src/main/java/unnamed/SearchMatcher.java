/*
 * Tests a prefix at each word start of a lower-cased text, one position at a time, and stops at
 * the first hit.
 */
package unnamed;

/**
 * Matches a search prefix against the words of a text, so "drum" finds "Kick-Drum 02".
 */
public final class SearchMatcher {
   private SearchMatcher() {
   }

   /**
    * True when the lower-case prefix starts the text or a word in it; a word starts after any
    * character that is not a letter or digit.
    */
   public static boolean matches( String prefix, String text ) {
      String lower = text.toLowerCase();
      for(int i = 0; i < lower.length(); ++i) {
         // Only the text is lower-cased, so the caller must pass the prefix in lower case. For
         // "drum" in "kick-drum 02", index 5 follows '-', which is not a letter or digit, and
         // "drum" starts there.
         if ((i == 0 || !Character.isLetterOrDigit(lower.charAt(i - 1))) && lower.startsWith(prefix, i)) {
            return true;
         }
      }
      return false;
   }
}
