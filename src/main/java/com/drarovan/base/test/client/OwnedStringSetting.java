package com.drarovan.base.test.client;

import java.util.Objects;

import unnamed.BaseStringSetting;

class OwnedStringSetting extends BaseStringSetting {
    final SettingsStore owner;

    OwnedStringSetting( final SettingsStore owner, final String init ) {
        super( init );
        this.owner = Objects.requireNonNull( owner );
    }

    /**
     * Store the converted value in the owner, take over the value and let the owner save.
     *
     * @param value the new value
     */
    public void updateValue( final String value ) {
        // Let the owner keep the converted value
        owner.stored = owner.convert( value );

        // The converted value is stored in the owner before the value is taken over, so the save
        // below persists both.
        super.setValue( (String) value );

        owner.save();
    }

    @Override
    public void setValue( final Object value ) {
        // A ClassCastException is thrown if the value is not a String.
        updateValue( (String) value );
    }
}
