/*
 * Wraps a module grid device for adding, wiring and pasting modules. Every edit passes through
 * edit, which runs the change inside Document.performAction and hands back its result. The public
 * methods call edit from runOnEngine or callOnEngineAs, so the model is touched only on the
 * engine. Slots reach back into their grid for both edit and the engine call.
 */
package com.drarovan.flt.app.testing;

import com.drarovan.flt.document.core.master.Document;
import com.drarovan.flt.document.core.master.device.Module;
import com.drarovan.flt.document.core.master.device.ModuleGrid;

import java.util.UUID;

import unnamed.ModuleClipboard;

/**
 * Test wrapper for the modules of a module grid device; each edit is one undo step.
 */
public class TestModuleGrid extends TestModelObject
{
    public TestModuleGrid(DrarovanStudioTest test, ModuleGrid model)
    {
        super(test, model);
    }

    /** Puts a new module of the packaged module into the cell (x, y). */
    public TestModule addModule(int x, int y, UUID module)
    {
        return (TestModule)callOnEngineAs(() -> edit("Add Module", () -> ((ModuleGrid)model).addModule(x, y, module.toString())),
            TestModule.class);
    }

    public void connect(TestModule from, String output, TestModule to, String input)
    {
        runOnEngine(() -> edit("Connect", () -> {
            ((ModuleGrid)model).connect((Module)from.getModel(), output, (Module)to.getModel(), input);
            // edit takes a Supplier, so the void connect call is wrapped in a lambda that returns
            // null.
            return null;
        }));
    }

    public void disconnectInput(TestModule module, String input)
    {
        runOnEngine(() -> edit("Disconnect", () -> {
            ((ModuleGrid)model).disconnectInput((Module)module.getModel(), input);
            return null;
        }));
    }

    /** The grid's cell (x, y), where modules can be pasted. */
    public TestModuleGridSlot getSlot(int x, int y)
    {
        // Makes a new slot object on each call, holding only the grid and the coordinates.
        return new TestModuleGridSlot(this, x, y);
    }

    /** Runs the change as one undo step of the grid's document; its result. */
    <T> T edit(String label, java.util.function.Supplier<T> change)
    {
        // The action body cannot return a value, so the change's result is stored in a one-element
        // array and read back after performAction returns. The cast is unchecked: a wrong T only
        // fails where the caller uses the value.
        Object[] result = new Object[1];
        Document.performAction((ModuleGrid)model, label, () -> result[0] = change.get());
        @SuppressWarnings("unchecked")
        T value = (T)result[0];
        return value;
    }

    /** A cell of the grid. */
    public static final class TestModuleGridSlot
    {
        private final TestModuleGrid grid;
        private final int x;
        private final int y;

        TestModuleGridSlot(TestModuleGrid grid, int x, int y)
        {
            this.grid = grid;
            this.x = x;
            this.y = y;
        }

        /** Pastes a copy of the module, with its modulations, into the cell. */
        public TestModule paste(TestModule module, ModuleClipboard.PasteMode mode)
        {
            return (TestModule)grid.callOnEngineAs(() -> grid.edit("Paste Module",
                () -> ((ModuleGrid)grid.model).paste((Module)module.getModel(), x, y)), TestModule.class);
        }
    }
}
