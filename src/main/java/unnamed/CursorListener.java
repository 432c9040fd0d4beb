/*
 * Both callbacks receive the presenter, its item list view and the selection context, one for each
 * stepping direction.
 */
package unnamed;

/** Takes over an editor presenter's stepping of its cursor (EditorPresenter.setListener). */
public interface CursorListener
{
    void onStepLeft(EditorPresenter presenter, ItemListView listView, SelectionContext context);

    void onStepRight(EditorPresenter presenter, ItemListView listView, SelectionContext context);
}
