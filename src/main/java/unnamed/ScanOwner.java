/*
 * Gives scans indexed access to their entries.
 */
package unnamed;

/**
 * The entries a scan visits, by index.
 */
public interface ScanOwner {
   int getEntryCount();

   ScanEntry getEntry( int index );
}
