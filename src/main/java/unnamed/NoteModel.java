/*
 * Exposes one thing only: the root in which the references to the notes' selection are made.
 */
package unnamed;

/** The notes a clip editor shows, under the root that selections of them refer to. */
public interface NoteModel
{
    NoteSelectionRoot getSelectionRoot();
}
