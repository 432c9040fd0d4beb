/*
 * Abstract base that drops files into the document through an insertion point that a subclass
 * builds, and records a test failure when a drop is refused.
 */
package com.drarovan.flt.app.testing;

import java.io.File;

import unnamed.InsertMode;
import unnamed.InsertionPoint;

/**
 * Base of a test's stand-in for where the user drops files: each drop goes to a new insertion
 * point that the subclass makes.
 */
public abstract class TestHostBase extends TestModelObject
{
    protected TestHostBase(DrarovanStudioTest test)
    {
        // Wraps no model; the drops go to the insertion points the subclass makes.
        super(test, null);
    }

    /** The place a drop goes to. */
    protected abstract InsertionPoint createInsertionPoint();

    /** Drops the file on the insertion point, on the engine thread; the test fails if the point does not take it. */
    public void insertFile(File file)
    {
        // A new insertion point is made for each drop, and it is made on the engine thread.
        boolean inserted = callOnEngine(() -> createInsertionPoint().insert(file, InsertMode.DEFAULT, null));
        if (!inserted)
            test.recordFailure("The insertion point did not take " + file, null);
    }
}
