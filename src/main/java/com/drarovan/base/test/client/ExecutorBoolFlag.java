package com.drarovan.base.test.client;

import java.util.Objects;

import unnamed.BoolValue;

/**
 * A boolean setting that passes each change of its value on to all clients of the executor.
 */
class ExecutorBoolFlag extends BoolValue {

    final TestExecutor executor;

    ExecutorBoolFlag( final TestExecutor executor, final boolean init ) {
        super( init );
        this.executor = Objects.requireNonNull( executor );
    }

    @Override
    public void setBoolValue( final boolean value ) {
        // Clients are only told about real changes. Setting the current value again does nothing.
        if( value != getBoolValue() ) {
            super.setBoolValue( value );
            for( final TestClient client : executor.clients ) {
                client.sendMode( value );
            }
        }
    }
}
