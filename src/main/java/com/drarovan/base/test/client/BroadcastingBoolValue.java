/*
 * Boolean value that, when set to a different value, stores it and then calls sendEnabled with it
 * on each of the executor's clients; setting the same value again sends nothing.
 */
package com.drarovan.base.test.client;

import java.util.Objects;

import unnamed.BoolValue;

class BroadcastingBoolValue extends BoolValue
{
    final TestExecutor executor;

    BroadcastingBoolValue (final TestExecutor executor, final boolean boolValue) {
        super(boolValue);
        this.executor = Objects.requireNonNull(executor);
    }

    @Override
    public void setBoolValue (final boolean value) {
        // The guard stops a repeated set from sending a second, redundant message to every client.
        if (value != getBoolValue()) {
            super.setBoolValue(value);
            for (final TestClient client : executor.clients)
                client.sendEnabled(value);
        }
    }
}
