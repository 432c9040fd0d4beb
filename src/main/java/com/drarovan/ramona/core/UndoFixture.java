/*
 * end is commit under another name; begin comes from Transaction.
 */
package com.drarovan.ramona.core;

/**
 * A named change of a document as a test makes it: the changes between begin and end are one
 * undo step (a {@link Transaction} ended by end).
 */
public abstract class UndoFixture extends Transaction
{
    public void end()
    {
        commit();
    }
}
