/*
 * macOS platform description: its name, the Alt and Cmd key labels, the modifier each role maps
 * to, and which inputs count as the shortcut gesture.
 */
package com.drarovan.windowing_system;

import unnamed.InputGesture;
import unnamed.InputKind;
import unnamed.Modifiers;
import unnamed.PointerGesture;

class MacPlatform extends Platform {

    @Override
    public String getName() {
        return "MacOSX";
    }

    @Override
    public String getAltKeyName() {
        return "Alt";
    }

    @Override
    public Modifiers getShiftModifier() {
        return Modifiers.SHIFT;
    }

    /**
     * The control role maps to ALT, while option, meta and function all map to META.
     */
    @Override
    public Modifiers getControlModifier() {
        return Modifiers.ALT;
    }

    @Override
    public Modifiers getOptionModifier() {
        return Modifiers.META;
    }

    @Override
    public Modifiers getMetaModifier() {
        return Modifiers.META;
    }

    @Override
    public Modifiers getFunctionModifier() {
        return Modifiers.META;
    }

    @Override
    public Modifiers getSecondaryModifier() {
        return Modifiers.META_ALT;
    }

    /**
     * Only pointer gestures can match: a selection whose modifiers are the CONTROL value, or any
     * gesture of the MENU kind. Keyboard and other inputs always return false.
     */
    @Override
    public boolean matchesShortcut(InputGesture input) {
        if (input instanceof PointerGesture) {
            return
                (input.getKind() == InputKind.SELECTION
                    && input.getModifiers() == Modifiers.CONTROL)
                    || input.getKind() == InputKind.MENU;
        }
        return false;
    }

    @Override
    public String getMetaKeyName() {
        return "Cmd";
    }

    private final Modifiers primaryModifier = Modifiers.fromMask(15);
}
