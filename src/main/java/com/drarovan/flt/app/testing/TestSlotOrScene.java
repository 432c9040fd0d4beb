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

    @Override
    public SelectionHandle getSelectionHandle()
    {
        return getSlotOrSceneSelection();
    }
}
