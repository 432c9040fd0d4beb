/*
 * Base for walks over a scan owner's entries in index order. visitAll loads each entry into
 * current and calls processItem, stopping early on STOP_VISITING; it then clears current and calls
 * finish.
 */
package unnamed;

/**
 * Visits the entries of a {@link ScanOwner} in index order until processItem says stop, then
 * finishes.
 */
public abstract class EntryVisitor {
   protected EntryVisitor( ScanOwner parent ) {
      this.parent = parent;
   }

   public final void visitAll() {
      // The count is read again on each pass, so entries added or removed during the walk change
      // where it ends.
      for(int index = 0; index < parent.getEntryCount(); ++index) {
         current = parent.getEntry(index);
         if (processItem(index) == VisitResult.STOP_VISITING) {
            break;
         }
      }
      // current is cleared before finish is called, so finish sees no current entry; finish runs
      // even after an early stop or when there are no entries.
      current = null;
      finish();
   }

   /** The entry being visited. */
   protected final ScanEntry current() {
      return current;
   }

   protected abstract VisitResult processItem( int index );

   public void finish() {
   }

   private final ScanOwner parent;
   private ScanEntry current;
}
