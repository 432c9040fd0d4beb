/*
 * Names the modifiers ModifierKeyAssignment hands out, including the SHIFT_ALT pair.
 */
package unnamed;

/** A modifier key, or a pair of them, held while a choice is picked. */
public enum ModifierKey {
    NONE,
    SHIFT,
    CONTROL,
    ALT,
    META,
    SHIFT_ALT
}
