/*
 * Builds, per extension key, a map from choice id to modifier. create instantiates the key into a
 * fresh Bindings and orders the platform's modifiers with the last picked one first. It then walks
 * every choice of every bound group and gives each the first modifier the ModifierKeyContext does
 * not yet hold. Because the context is passed in, modifiers taken by earlier assignments stay
 * unavailable.
 */
package unnamed;

import com.drarovan.windowing_system.LayoutDirection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The modifier keys that pick the choices of the choice groups an extension key binds: each choice
 * but a group's default (its first) gets a modifier of the platform that no other choice has, in
 * the groups' order. The modifier picked last is offered first, so it picks the same choice again;
 * choices beyond the platform's modifiers get none.
 */
public final class ModifierKeyAssignment {
    private final Map<ActionId, ModifierKey> modifiers = new HashMap<>();

    private ModifierKeyAssignment() {
    }

    /** With assignDefaults, a group's default choice takes a modifier too. */
    public static ModifierKeyAssignment create(final StyleSource style, final ExtensionKey key, final ModifierKey pickedLast,
            final LayoutDirection platform, final ModifierKeyContext context, final boolean assignDefaults) {
        final Bindings bindings = new Bindings();
        key.createInstance(style, bindings);
        // Copied because List.of is immutable and the reorder below removes and inserts.
        final List<ModifierKey> offered = new ArrayList<>(modifiersOf(platform));
        // remove returns false when pickedLast is null or not offered on this platform, such as
        // META off Mac, which leaves the order unchanged. Example: a non-Mac platform with ALT
        // picked last gives ALT, SHIFT, CONTROL, SHIFT_ALT.
        if (offered.remove(pickedLast)) {
            offered.addFirst(pickedLast);
        }
        final ModifierKeyAssignment assignment = new ModifierKeyAssignment();
        for (final ChoiceBinding binding : bindings.getChoiceBindings()) {
            for (final Choice choice : binding.getGroup().getChoices()) {
                // The choice the binding holds is skipped unless assignDefaults is set.
                if (choice == binding.getChoice() && !assignDefaults) {
                    continue;
                }
                // If every offered modifier is taken, the choice gets no entry, and modifierFor
                // returns null for it.
                for (final ModifierKey modifier : offered) {
                    if (!context.isTaken(modifier)) {
                        context.take(modifier);
                        assignment.modifiers.put(choice.getId(), modifier);
                        break;
                    }
                }
            }
        }
        return assignment;
    }

    /** The modifiers of the platform, in the order they are given out. */
    private static List<ModifierKey> modifiersOf(final LayoutDirection platform) {
        return platform == LayoutDirection.MAC
                ? List.of(ModifierKey.SHIFT, ModifierKey.ALT, ModifierKey.META, ModifierKey.CONTROL, ModifierKey.SHIFT_ALT)
                : List.of(ModifierKey.SHIFT, ModifierKey.CONTROL, ModifierKey.ALT, ModifierKey.SHIFT_ALT);
    }

    /** The modifier that picks the choice with the id, or null when it has none. */
    public ModifierKey modifierFor(final ActionId id) {
        return modifiers.get(id);
    }
}
