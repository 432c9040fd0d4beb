/*
 * Checks that a BoundControl runs its action before its action listeners, reads its enabled state
 * from a binding, and reports each run to the static listener.
 */
package unnamed;

import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class BoundControlTest {
    @Test
    void runsItsActionFollowsItsEnabledBindingAndReportsTrackedUses() {
        ActionDefinition save = new ActionDefinition("save", "Save", "save.svg", "Saves the project", true);
        List<String> runs = new ArrayList<>();
        boolean[] saveable = {false};
        // The cast picks the ValueBinding form, which is read again on each call, unlike the
        // constant true used below.
        BoundControl control = BoundControl.create(save, () -> runs.add("action"), (ValueBinding) () -> saveable[0]);
        control.addActionListener(() -> runs.add("listener"));

        assertFalse(control.isEnabled());
        saveable[0] = true;
        // Only the array changed, with no notice sent, so isEnabled asked the binding again.
        assertTrue(control.isEnabled());
        // A constant binding is read once.
        assertTrue(BoundControl.create(save, () -> { }, true).isEnabled());

        List<Object> reported = new ArrayList<>();
        // The listener is static, shared by every control, so the finally block clears it even if
        // run throws.
        BoundControl.setListener(reported::add);
        try {
            control.run();
        } finally {
            BoundControl.setListener(null);
        }
        // The action runs before the added listener.
        assertEquals(List.of("action", "listener"), runs);
        assertEquals(List.of(control), reported);

        // An empty name is not kept; the control still reports the action id "save".
        control.setName("");
        assertEquals("save", control.getName());
    }
}
