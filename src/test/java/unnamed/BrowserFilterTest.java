/*
 * Checks two browser pieces: the core-module filter, which matches only items whose module is a
 * CoreModuleDefinition, and ConditionalAction, which ties a pending action to a condition
 * supplier.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;

class BrowserFilterTest
{
    @Test
    void coreModuleFilterPassesOnlyModulesBuiltIn()
    {
        // A ModuleItem here is a lambda returning its module; the core item returns a
        // CoreModuleDefinition and the other returns a plain string.
        final ModuleItem core = () -> new CoreModuleDefinition() { };
        final ModuleItem other = () -> "plug-in module";

        assertTrue(CoreModuleFactory.getInstance().match(core, null, null, false).evaluate());
        assertFalse(CoreModuleFactory.getInstance().match(other, null, null, false).evaluate());
        // A browser item that is not a ModuleItem does not match either.
        assertFalse(CoreModuleFactory.getInstance().match(new BrowserItem() { }, null, null, false).evaluate());
    }

    @Test
    void conditionalActionRunsItsActionWhileTheConditionHolds()
    {
        final AtomicBoolean condition = new AtomicBoolean();
        final AtomicInteger runs = new AtomicInteger();
        final ConditionalAction result = new ConditionalAction(condition::get, new PendingAction() {
            @Override
            public boolean isPending()
            {
                return true;
            }

            @Override
            public void run()
            {
                runs.incrementAndGet();
            }
        });

        // evaluate answers true both before and after the condition turns on, and over the two
        // calls the action runs once.
        assertTrue(result.evaluate());
        condition.set(true);
        assertTrue(result.evaluate());
        assertEquals(1, runs.get());
    }
}
