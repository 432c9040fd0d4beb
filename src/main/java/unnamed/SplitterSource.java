/*
 * Declares a marker type that gives audio file objects a splitter role.
 */
package unnamed;

public interface SplitterSource extends AudioFileBase {
}
