package com.drarovan.flt.app.testing.tests;

import com.drarovan.ramona.core.ModelEvent;
import com.drarovan.ramona.core.ModelListener;

/**
 * Ignores every model event it receives.
 */
class NoOpModelListener extends ModelListener
{
    // the owning test is not used
    NoOpModelListener(Issue5677Test test)
    {
        super();
    }

    @Override
    protected void onEvent(ModelEvent event)
    {
        // do nothing
    }
}
