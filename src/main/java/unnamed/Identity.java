/*
 * Lets callers read a document's name and rename it.
 */
package unnamed;

/** The name a document is known by: read, and changed as one undo step. */
public interface Identity {
    String getName();

    void rename(String name);
}
