package com.drarovan.base.test.client;

import java.util.Objects;

import unnamed.BoolValue;

/**
 * You may use this class to notify listeners about a boolean setting's state change.
 */
class NotifyingBoolSetting extends BoolValue {

    final BooleanSetting owner;

    NotifyingBoolSetting( final BooleanSetting owner, final boolean init ) {
        super( init );
        this.owner = Objects.requireNonNull( owner );
    }

    @Override
    public void setBoolValue( final boolean flag ) {
        // The value is stored first, so listeners see the new state. Listeners are notified on
        // every call, even if the value has not changed.
        super.setBoolValue( flag );
        owner.notifyChildren();
    }
}
