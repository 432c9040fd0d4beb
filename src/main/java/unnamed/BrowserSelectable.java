/*
 * Rows get a FileCacheType from the panel; getFileCache simply forwards to getFileCacheType.
 */
package unnamed;

/** A browser panel whose rows can preview their files: it gives them its previewer. */
public interface BrowserSelectable {
    FileCacheType getFileCacheType();

    /** Same as getFileCacheType. */
    default FileCacheType getFileCache() {
        return getFileCacheType();
    }
}
