package com.drarovan.base.test.client;

import java.util.Objects;

import com.drarovan.base.async.AsyncTaskCompletedListener;

import static unnamed.Diagnostics.verify;

/**
 * A completion listener that counts completed or failed tasks and passes on completion
 * once the expected number has been reached.
 */
class CompletionCounter implements AsyncTaskCompletedListener {
    /**
     * The number of expected tasks
     */
    final int expected;
    /**
     * the listener to be notified at completion
     */
    final AsyncTaskCompletedListener listener;

    /**
     * Create a counter for the expected number of tasks
     *
     * @param owner    the owner
     * @param expected the expected number of tasks
     * @param parent   a listener, or null
     */
    CompletionCounter( final TestExecutor owner, final int expected, final AsyncTaskCompletedListener parent ) {
        this.expected = expected;
        this.listener = parent;
        // The owner is only checked for null. It is not kept.
        Objects.requireNonNull( owner );
    }

    @Override
    public void taskCompleted() {
        countDown();
    }

    @Override
    public void onError( final Exception e ) {
        countDown();
    }

    /*
     * Register a task completion and notify the parent if appropriate
     */
    private void countDown() {
        // Errors and completions count the same way.
        ++completed;
        assert verify( completed <= expected );
        // The listener receives taskCompleted exactly once, when the count reaches expected, even
        // if some tasks failed. With expected 0 it is never called.
        if( completed == expected && listener != null ) {
            listener.taskCompleted();
        }
    }

    /**
     * Counter for tasks completed so far
     */
    private int completed;
}
