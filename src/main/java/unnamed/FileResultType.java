/*
 * The two kinds of entry a file results list can show.
 */
package unnamed;

/**
 * What a file results list shows.
 */
public enum FileResultType {
   FILES, FOLDERS;
}
