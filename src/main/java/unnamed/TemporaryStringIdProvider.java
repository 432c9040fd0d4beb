/*
 * Passes a null file and false for the third flag, keeping only the chosen case sensitivity.
 */
package unnamed;

/**
 * A string id provider kept in memory only: it has no file, so its ids last as long as it does.
 */
public class TemporaryStringIdProvider extends FileStringIdProvider {
   public TemporaryStringIdProvider( boolean caseSensitive ) {
      super(null, caseSensitive, false);
   }
}
