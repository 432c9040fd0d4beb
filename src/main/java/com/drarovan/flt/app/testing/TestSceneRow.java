/*
 * Adds no behaviour of its own: it only passes the test and its SceneRow model to TestSlotOrScene.
 */
package com.drarovan.flt.app.testing;

import unnamed.SceneRow;

/**
 * Test wrapper for a group's launcher row at one scene, or a scene of the scene column.
 */
public class TestSceneRow extends TestSlotOrScene
{
    public TestSceneRow(DrarovanStudioTest test, SceneRow model)
    {
        super(test, model);
    }
}
