/*
 * Checks which pointer gestures MacPlatform takes as the shortcut. A selection with Control alone
 * matches, and so does a menu gesture with no modifiers. A selection with the modifiers from mask
 * 3 does not, and the plain Platform rejects the Control selection.
 */
package com.drarovan.windowing_system;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import unnamed.InputKind;
import unnamed.Modifiers;
import unnamed.PointerGesture;

class MacPlatformTest {
    @Test
    void controlClickAloneOrAMenuClickIsTheShortcut() {
        final Platform mac = new MacPlatform();
        assertTrue(mac.matchesShortcut(new PointerGesture(InputKind.SELECTION, Modifiers.CONTROL)));
        assertTrue(mac.matchesShortcut(new PointerGesture(InputKind.MENU, Modifiers.NONE)));
        assertFalse(mac.matchesShortcut(new PointerGesture(InputKind.SELECTION, Modifiers.fromMask(3))));
        assertFalse(new Platform().matchesShortcut(new PointerGesture(InputKind.SELECTION, Modifiers.CONTROL)));
    }
}
