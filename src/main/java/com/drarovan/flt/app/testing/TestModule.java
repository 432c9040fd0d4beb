/*
 * Wraps a module of a module grid. Size reads go to the engine through callOnEngine. convertTo
 * replaces the module inside an undo action of its parent grid, and port queries ask that same
 * parent grid, so the module must sit in a ModuleGrid for convertTo and isConnected to work.
 */
package com.drarovan.flt.app.testing;

import com.drarovan.flt.document.core.master.Document;
import com.drarovan.flt.document.core.master.device.Module;
import com.drarovan.flt.document.core.master.device.ModuleGrid;

import java.util.UUID;

/**
 * Test wrapper for a module of a module grid.
 */
public class TestModule extends TestNativeDevice
{
    public TestModule(DrarovanStudioTest test, Module model)
    {
        super(test, model);
    }

    public int getWidth()
    {
        return callOnEngine(((Module)model)::getWidth);
    }

    public int getHeight()
    {
        return callOnEngine(((Module)model)::getHeight);
    }

    /** Puts a module of the packaged module in this one's place, in one undo step; the new module. */
    public TestModule convertTo(UUID module)
    {
        return (TestModule)callOnEngineAs(() -> {
            Module[] converted = new Module[1];
            // The parent grid both performs the conversion and labels the undo action; the array
            // carries the replacement module out of the action lambda.
            ModuleGrid grid = (ModuleGrid)((Module)model).getParent();
            Document.performAction(grid, "Convert Module", () -> converted[0] = grid.convert((Module)model, module.toString()));
            return converted[0];
        }, TestModule.class);
    }

    /** The module's port of this name. */
    public TestModulePort getPort(String name)
    {
        return new TestModulePort(name);
    }

    /** Turns the module on or off, in one undo step. */
    public void setEnabled(boolean enabled)
    {
        // Delegates to TestNativeDevice.setActive, so the undo step is labelled Activate Device or
        // Deactivate Device rather than with its own label.
        setActive(enabled);
    }

    /** A port of the module. */
    public final class TestModulePort
    {
        private final String name;

        TestModulePort(String name)
        {
            this.name = name;
        }

        /** Whether a connection goes into or out of the port. */
        public boolean isConnected()
        {
            return callOnEngine(() -> ((ModuleGrid)((Module)model).getParent()).isConnected((Module)model, name));
        }
    }
}
