package unnamed;

/**
 * Loads the rows a file results list does not hold yet.
 */
public interface FileResultsOwner {
   /** Called when the list handed out placeholders; the owner loads the rows and updates the list. */
   void requestMissingItems();
}
