/*
 * Gives a script three ways to deal with a slot: its name as a settable value, a call that shows
 * its chain in the editor, and an observer told whether it is selected there. Changes reach the
 * script only through the callbacks it registers.
 */
package com.drarovan.extension.controller.api;

import com.drarovan.extension.callback.BooleanValueChangedCallback;
import com.drarovan.extension.callback.StringValueChangedCallback;

/** A slot of a device that holds a nested device chain (an instrument's note FX, say). */
public interface DeviceSlot {
    /** The slot's name. */
    SettableStringValue name();

    /** @deprecated since API 1.2: use {@link #name()}. */
    @Deprecated
    void addNameObserver(int stringMaxLength, String stringOfSeperatorCharacters, StringValueChangedCallback notify);

    /** Shows the slot's chain in the device editor. */
    void selectInEditor();

    void addIsSelectedInEditorObserver(BooleanValueChangedCallback isSelectedCallback);
}
