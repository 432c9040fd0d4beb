/*
 * Chooses the host's dialog button order and maps it to the modifier keys used for selection.
 * current reads os.name on every call. getPrimaryModifiers treats CANCEL_FIRST specially, and
 * every other constant gets Control.
 */
package com.drarovan.windowing_system;

/** The direction a display lays text and controls out in. */
public enum LayoutDirection {
    LTR,
    /** Dialogs put the cancel button first and "no" before "yes". */
    CANCEL_FIRST,
    /** The platforms, whose key conventions differ. */
    WINDOWS,
    MAC,
    LINUX;

    /** The name shown for it. */
    public String getName() {
        // Lower-cases with the ROOT locale, so CANCEL_FIRST always gives "cancel_first", whatever
        // the default locale is.
        return name().toLowerCase(java.util.Locale.ROOT);
    }

    /** The direction of the system the program runs on: cancel first on macOS. */
    public static LayoutDirection current() {
        // A missing os.name reads as empty and gives LTR; for example "Mac OS X" gives
        // CANCEL_FIRST and "Windows 11" gives LTR.
        return System.getProperty("os.name", "").startsWith("Mac") ? CANCEL_FIRST : LTR;
    }

    /** Same as current. */
    public static LayoutDirection getDefault() {
        return current();
    }

    /** Whether the modifiers held select a range: Shift. */
    public boolean isRangeModifier(unnamed.Modifiers modifiers) {
        return modifiers.contains(unnamed.Modifiers.SHIFT);
    }

    /** Whether the modifiers held add an item to the selection or take it out: the command key. */
    public boolean isAddModifier(unnamed.Modifiers modifiers) {
        // Asks whether modifiers contains the primary modifier: META for CANCEL_FIRST, and CONTROL
        // for LTR, WINDOWS, MAC and LINUX alike.
        return modifiers.contains(getPrimaryModifiers());
    }

    /** The modifiers of the system's command keys: Command where cancel comes first, else Control. */
    public unnamed.Modifiers getPrimaryModifiers() {
        return this == CANCEL_FIRST ? unnamed.Modifiers.META : unnamed.Modifiers.CONTROL;
    }
}
