/*
 * Base test wrapper for a selection context that, on the engine thread, replaces the selection
 * with the models of given selectables, or selects or clears everything.
 */
package com.drarovan.flt.app.testing;

import com.drarovan.ramona.core.ModelRef;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import unnamed.AutomationContext;
import unnamed.FloatAppTestsModule;

public abstract class TestSelection extends TestModelObject
{
    public TestSelection(DrarovanStudioTest test, AutomationContext model)
    {
        super(test, model);
    }

    public void select(TestSelectable... selectables)
    {
        runOnEngineThread(() -> applySelection(selectables));
    }

    private void applySelection(TestSelectable... selectables)
    {
        assert FloatAppTestsModule.checkAssertion(isEngineThread());
        // The HashSet drops duplicate refs, and its iteration order, not the order of the
        // arguments, decides which ref becomes primary.
        Set<ModelRef> refs = new HashSet<>(selectables.length);
        for(TestSelectable selectableModelObject : selectables){
            refs.add((ModelRef)wrapAs(selectableModelObject.getSelectableModel(), ModelRef.class));
        }

        ((AutomationContext)model).setSelection(refs);

        Iterator<ModelRef> iterator = refs.iterator();
        // With no selectables, the selection is set to empty and no primary selection is set.
        if (iterator.hasNext()) {
            ModelRef first = iterator.next();
            ((AutomationContext)model).setPrimarySelection(first);
        }
    }

    public void selectAll()
    {
        runOnEngineThread((Runnable)((AutomationContext)model)::selectAll);
    }

    public void deselectAll()
    {
        runOnEngineThread((Runnable)((AutomationContext)model)::deselectAll);
    }
}
