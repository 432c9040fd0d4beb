/*
 * Holds a lookup's matched entries beside a parallel list of their word positions; both fields are
 * set once and read only within the package.
 */
package unnamed;

import java.util.List;

/**
 * The result when several search words matched: their entries, and each one's position in the word
 * list at the same index.
 */
public final class MultiLookupResult extends LookupResult {
   public MultiLookupResult( StringIdProvider provider, List entries, IntValueList positions ) {
      super(provider);
      this.entries = entries;
      this.positions = positions;
   }

   final List entries;
   final IntValueList positions;
}
