/*
 * Wraps a document's ItemSelection so a test can read it, clear it, add to it and group its
 * tracks; every call runs on the engine thread. The launcher-cell methods cast the same model to
 * SlotOrSceneSelection, so they work only when the wrapped selection is one.
 */
package com.drarovan.flt.app.testing;

import unnamed.ItemSelection;
import unnamed.SelectionHandle;
import unnamed.SlotOrScene;
import unnamed.SlotOrSceneSelection;

/**
 * Test wrapper for a document's selection of tracks and items.
 */
public class TestItemSelection extends TestModelObject
{
    public TestItemSelection(DrarovanStudioTest test, ItemSelection model)
    {
        super(test, model);
    }

    /** The item selected first, or null. */
    @Override
    public Object getNode()
    {
        return callOnEngine(((ItemSelection)model)::getFirstSelected);
    }

    public void clear()
    {
        runOnEngine(((ItemSelection)model)::clear);
    }

    /** Selects the wrapped model too. */
    public void add(TestModelObject item)
    {
        // The wrapped object is added, not the wrapper itself.
        runOnEngine(() -> ((ItemSelection)model).add(item.model));
    }

    /** The item alone becomes the selection, as the editor whose selection is given selects it. */
    public void select(TestModelObject item, TestArrangerEditorSelection editor)
    {
        // The clear and the add run in one engine-thread task, so no other engine work sees the
        // selection empty between them.
        runOnEngine(() -> {
            ((ItemSelection)model).clear();
            ((ItemSelection)model).add(item.model);
        });
    }

    public int size()
    {
        return callOnEngine(((ItemSelection)model)::size);
    }

    /** Puts the selected tracks into a new group track. */
    public void group()
    {
        runOnEngine(((ItemSelection)model)::group);
    }

    public void ungroup()
    {
        runOnEngine(((ItemSelection)model)::ungroup);
    }

    /** Same as size. */
    public int getSize()
    {
        return size();
    }

    /** Adds the launcher cells from anchor to end, as a click with shift does (see SlotOrSceneSelection.addRange). */
    public void add(TestSlotOrScene anchor, TestSlotOrScene end)
    {
        // Both cells' models are cast to SlotOrScene; a wrapper of some other model throws
        // ClassCastException, which is thrown again here.
        runOnEngine(() -> ((SlotOrSceneSelection)model).addRange((SlotOrScene)anchor.model, (SlotOrScene)end.model));
    }

    /** Selects every launcher cell of the kind selected first. */
    public void selectAll()
    {
        runOnEngine(((SlotOrSceneSelection)model)::selectAll);
    }

    /** What the selection's items can be done with; use it on the engine thread. */
    public SelectionHandle getHandle()
    {
        // The handle is returned as is, so calls on it belong on the engine thread.
        return callOnEngine(((ItemSelection)model)::getHandle);
    }
}
