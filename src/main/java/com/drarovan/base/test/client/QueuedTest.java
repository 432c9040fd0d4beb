package com.drarovan.base.test.client;

import java.util.ArrayList;
import java.util.List;

import com.drarovan.base.async.AsyncTaskCompletedListener;

import static unnamed.Diagnostics.verify;

/**
 * A single queued test.
 * <p>
 * Also implements listener so we can 1) signal callback handlers when tests have failed to run
 * and 2) signal any additional completion handlers when the tests have completed.
 */
class QueuedTest implements AsyncTaskCompletedListener {
    /**
     * The test we're running
     */
    final JUnitTestCase test;
    /**
     * Listeners on test completion
     */
    private final List<AsyncTaskCompletedListener> listeners = new ArrayList<>( 1 );

    public QueuedTest(final JUnitTestCase test, final AsyncTaskCompletedListener listener) {
        this.test = test;
        // A null listener is dropped. The list can then be empty, and notifications go nowhere.
        if( listener != null ) {
            this.listeners.add( listener );
        }
    }

    private void addListener( final AsyncTaskCompletedListener callback ) {
        assert verify( callback != null );
        this.listeners.add( callback );
    }

    @Override
    public void onError( final Exception error ) {
        for( final AsyncTaskCompletedListener listener : listeners ) {
            listener.onError( error );
        }
    }

    /**
     * Report the error to all listeners and skip the test with the error's message.
     *
     * @param error the error that kept the test from running
     */
    public void failWith( final Exception error ) {
        // Listeners hear of the error before the test is marked as skipped, with the error's
        // message as the reason.
        for( final AsyncTaskCompletedListener listener : listeners ) {
            listener.onError( error );
        }
        test.skipWithReason( error.getMessage() );
    }

    @Override
    public void taskCompleted() {
        // Every listener is notified, in the order the listeners were added.
        for( final AsyncTaskCompletedListener listener : listeners ) {
            listener.taskCompleted();
        }
    }
}
