/*
 * Holds an integer setting and, on each change, has the owning task handle every client connected
 * to the executor.
 */
package com.drarovan.base.test.client;

import java.util.Objects;

import unnamed.IntegerValue;

/**
 * The value of an integer setting task; each change is sent, through the task, to every client of
 * the executor.
 */
class IntegerValueImpl implements IntegerValue {

    IntegerValueImpl(final TestTaskBase owner, final TestExecutor executor) {
        // Both must be non-null, or requireNonNull throws NullPointerException at construction.
        this.owner = Objects.requireNonNull(owner);
        this.executor = Objects.requireNonNull(executor);
    }

    @Override
    public int getIntegerValue() {
        return value;
    }

    @Override
    public void setIntegerValue(final int value) {
        // Setting the current value again sends nothing. The field is volatile, so reads on other
        // threads see the latest value.
        if (value != this.value) {
            this.value = value;
            for (final TestClient client : executor.clients)
                owner.handleChild(client);
        }
    }

    private final TestTaskBase owner;
    private final TestExecutor executor;
    private volatile int value;
}
