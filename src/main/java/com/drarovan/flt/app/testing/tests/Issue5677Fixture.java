package com.drarovan.flt.app.testing.tests;

import com.drarovan.ramona.core.UndoFixture;

/** The slices of Issue5677Test as undo steps: begin names the step, end closes it. */
class Issue5677Fixture extends UndoFixture
{
    // the owning test is not used
    Issue5677Fixture(Issue5677Test test)
    {
    }
}
