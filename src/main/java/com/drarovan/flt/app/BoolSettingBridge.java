/*
 * Wraps a boolean value so that a real change is stored and then reported to the owning
 * SessionHolder's changeListener, when one is set.
 */
package com.drarovan.flt.app;

import java.util.Objects;

import unnamed.BoolValue;

class BoolSettingBridge extends BoolValue
{
    final SessionHolder owner;

    @Override
    public void setBoolValue(boolean value) {
        final boolean wasChanged = value != this.getBoolValue();
        // Setting the current value again neither stores nor notifies.
        if (wasChanged) {
            super.setBoolValue(value);
            if (this.owner.changeListener != null) {
                this.owner.changeListener.onChanged(value);
            }
        }
    }

    BoolSettingBridge(final SessionHolder holder, final boolean boolValue) {
        super(boolValue);
        Objects.requireNonNull(holder);
        this.owner = holder;
    }
}
