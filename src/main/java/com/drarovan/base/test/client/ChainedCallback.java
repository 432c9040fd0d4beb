package com.drarovan.base.test.client;

import java.util.Collection;
import java.util.Objects;

import com.drarovan.base.async.AsyncTaskCompletedListener;

import static unnamed.Diagnostics.LOG;

/**
 * Continues running the remaining tasks once the current one has completed.
 */
class ChainedCallback implements AsyncTaskCompletedListener {
    /*
     * The chain of tasks running on which this callback is installed.
     */
    final Collection tasks;
    /*
     * The entry where this callback was installed.
     */
    final int count;
    /*
     * A listener to be notified at completion or on error.
     */
    final AsyncTaskCompletedListener listener;
    /*
     * exec to get access to state
     */
    final TestExecutor executor;

    ChainedCallback( TestExecutor executor, Collection tasks, int n, AsyncTaskCompletedListener listener ) {
        this.tasks = tasks;
        this.count = n;
        this.listener = listener;
        this.executor = Objects.requireNonNull( executor );
    }

    @Override
    public void taskCompleted() {
        // Execution continues from the entry before this one. For example, a callback installed at
        // 3 calls runFrom with 2.
        executor.runFrom( tasks, count-1, listener );
    }

    @Override
    public void onError( Exception e ) {
        // An error ends the chain because runFrom is not called. The error goes to the listener,
        // or to the log if there is none.
        if( listener != null ) {
            listener.onError( e );
        } else {
            LOG.warn( e );
        }
    }
}
