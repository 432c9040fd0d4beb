/*
 * Abstract base that keeps the provider the search ran against.
 */
package unnamed;

/**
 * What the words of a search matched in a provider.
 */
public abstract class LookupResult {
   LookupResult( StringIdProvider provider ) {
      this.provider = provider;
   }

   final StringIdProvider provider;
}
