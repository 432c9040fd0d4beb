/*
 * Each call carries the parameter's id, so one callback can serve every observed parameter.
 */
package com.drarovan.extension.callback;

/** Told the displayed value of a device parameter the script observes by its id. */
public interface DirectParameterDisplayedValueChangedCallback extends Callback {
    void displayedValueChanged(String id, String value);
}
