/*
 * Undoable test change; each subclass prepares itself in onBeforeTest, given the test's setup.
 */
package com.drarovan.ramona.core;

/**
 * A test's own undoable change, told before its test runs.
 */
public abstract class Fixture extends UndoFixture
{
    protected abstract void onBeforeTest(FixtureContext testSetup);
}
