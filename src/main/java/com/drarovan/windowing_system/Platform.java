/*
 * Default description of the host: display names for keys, and the Modifiers constant each logical
 * modifier maps to. Each method returns a constant, and a subclass may override any of them, since
 * neither the class nor its methods are final. getName reads os.name afresh on each call.
 */
package com.drarovan.windowing_system;

import unnamed.InputGesture;
import unnamed.InputKind;
import unnamed.Modifiers;
import unnamed.PointerGesture;

/** The operating system a display runs on. */
public class Platform {
    public String getName() {
        // No default is given, so this returns null where os.name is unset, unlike
        // LayoutDirection.current, which falls back to an empty string.
        return System.getProperty("os.name");
    }

    public String getAltKeyName() {
        return "Alt";
    }

    public String getMetaKeyName() {
        return "Meta";
    }

    /** The modifier keys this platform reads as shift, control, option, meta and function. */
    public Modifiers getShiftModifier() {
        return Modifiers.SHIFT;
    }

    public Modifiers getControlModifier() {
        return Modifiers.CONTROL;
    }

    public Modifiers getOptionModifier() {
        return Modifiers.ALT;
    }

    public Modifiers getMetaModifier() {
        return Modifiers.META;
    }

    public Modifiers getFunctionModifier() {
        // NONE means no key is read as the function modifier on this platform.
        return Modifiers.NONE;
    }

    public Modifiers getSecondaryModifier() {
        // The same value getControlModifier returns.
        return Modifiers.CONTROL;
    }

    /** Whether the input opens the context menu's shortcut: here only a pointer menu gesture. */
    public boolean matchesShortcut(InputGesture input) {
        return input instanceof PointerGesture && input.getKind() == InputKind.MENU;
    }
}
