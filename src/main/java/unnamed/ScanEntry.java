/*
 * A read-only view of one scanned entry, with no way to change it.
 */
package unnamed;

/**
 * One entry a scan visits: its file, the label shown for it, its kind and its size in bytes.
 */
public interface ScanEntry {
   FileEntry getFile();

   String getLabel();

   EntryKind getKind();

   long getSize();
}
