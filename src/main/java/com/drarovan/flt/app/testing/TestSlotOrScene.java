package com.drarovan.flt.app.testing;

import unnamed.SelectionHandle;
import unnamed.SlotOrScene;
import unnamed.SlotOrSceneSelection;

/**
 * Base wrapper for a slot or a scene. Its selection handle is the document-wide slot-or-scene
 * selection.
 */
public abstract class TestSlotOrScene extends TestModelObject implements SelectionHandleProvider
{
    protected TestSlotOrScene(DrarovanStudioTest test, SlotOrScene model)
    {
        super(test, model);
    }

    public SlotOrSceneSelection getSlotOrSceneSelection()
    {
        // Reads the model directly, without going through the engine thread.
        return ((SlotOrScene)model).getDocument().getSelections().getSlotOrSceneSelection();
    }

    public SlotOrSceneRef createSlotOrSceneRef()
    {
        return new DefaultSlotOrSceneRef(this);
    }

    /** Selects the slot or scene alone, as a click does. */
    public void select()
    {
        runOnEngine(() -> getSlotOrSceneSelection().select((SlotOrScene)model));
    }

    /** Selects the slot or scene alone, as a click does; the launcher's selection, to add to. */
    public TestItemSelection getSelection()
    {
        select();
        return new TestItemSelection(test, getSlotOrSceneSelection());
    }

    /** Same as getModel: the slot or scene; use it on the engine thread. */
    public SlotOrScene getHandle()
    {
        return (SlotOrScene)model;
    }

    @Override
    public SelectionHandle getSelectionHandle()
    {
        return getSlotOrSceneSelection();
    }
}
