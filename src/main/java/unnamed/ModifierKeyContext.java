/*
 * Tracks which modifiers are already in use. ModifierKeyAssignment checks isTaken before calling
 * take, and take reports through FailureMode if a modifier is taken twice.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The modifiers already given to choices where keys are assigned, which no other choice may take. */
public final class ModifierKeyContext {
    private final List<ModifierKey> taken = new ArrayList<>();

    boolean isTaken(final ModifierKey modifier) {
        return taken.contains(modifier);
    }

    void take(final ModifierKey modifier) {
        if (isTaken(modifier)) {
            FailureMode.report("modifier " + modifier + " given to two choices");
        }
        taken.add(modifier);
    }
}
