/*
 * FOLDER is declared first, so the enum's natural order puts it before FILE.
 */
package unnamed;

/**
 * What a scanned entry is; folders sort before files.
 */
public enum EntryKind {
   FOLDER, FILE;
}
