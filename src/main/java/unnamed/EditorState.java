/*
 * Pairs a panel state, made fresh for each EditorState, with a lane selection that the caller
 * passes in and this class keeps by reference.
 */
package unnamed;

/** The state of a document's editors: the automation panel and the selection edits put their items in. */
public class EditorState
{
    private final PanelState panelState = new PanelState();
    private final LaneSelection selection;

    public EditorState(final LaneSelection selection)
    {
        this.selection = selection;
    }

    public PanelState getPanelState()
    {
        return panelState;
    }

    public LaneSelection getSelection()
    {
        return selection;
    }
}
