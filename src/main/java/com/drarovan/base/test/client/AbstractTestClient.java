package com.drarovan.base.test.client;

import com.drarovan.base.async.AsyncTimeoutException;
import com.drarovan.base.async.WaitingAsyncTaskCompletedListener;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import lombok.SneakyThrows;

import static unnamed.Diagnostics.ensure;

public abstract class AbstractTestClient extends ClientBase {
    protected AbstractTestClient(final ClientSettings settings,
                                 final ClientDelegate delegate) {
        super(settings, delegate);
    }

    /**
     * Wait for the client to become idle or for a condition to become true.
     *
     * @param seconds   the maximum number of seconds to wait, 0 to wait without limit
     * @param predicate the condition that ends the wait
     * @return true if the client became idle, false if the condition became true first
     * @throws AsyncTimeoutException if neither happened within the given time
     */
    public boolean waitUntil( final double seconds, final BooleanSupplier predicate )
            throws AsyncTimeoutException {
        assert ensure( seconds >= 0 );
        // The listener is registered on the client before polling starts, so the client can signal
        // idleness while the condition is still being checked.
        final WaitingAsyncTaskCompletedListener listener = new WaitingAsyncTaskCompletedListener();
        execute( () -> delegate.notifyWhenIdle( listener ) );
        // A limit of 0 means no deadline. Otherwise the deadline is absolute, for example 2.5
        // seconds gives now + 2500 ms.
        final long msecs = seconds > 0 ? System.currentTimeMillis() + (long) (seconds * 1000) : Long.MAX_VALUE;
        boolean result;
        while( true ) {
            // The condition is checked before every wait. If it already holds, the method returns
            // false without waiting at all.
            if( predicate.getAsBoolean() ) {
                result = false;
                break;
            }
            final long next = msecs - System.currentTimeMillis();
            if( next <= 0 ) {
                // The exception reports the requested duration, not the time actually spent.
                throw new AsyncTimeoutException( (long) (seconds * 1000), TimeUnit.MILLISECONDS );
            }
            try {
                // Each wait lasts at most one second, so the condition is polled about once per
                // second even when the deadline is far off.
                listener.await( Math.min( next, 1000 ), TimeUnit.MILLISECONDS, false );
                result = true;
                break;
            } catch( final AsyncTimeoutException ate ) {
            }
            // repeat until condition
        }
        return result;
    }

    public TestSummary getSnapshot() {
        return query( delegate::getSummary );
    }

    public int getPendingCount() {
        return query( delegate::countPending );
    }

    @SneakyThrows
    public void loadFile( final File file ) {
        // The one-element array carries an IOException out of the callback so it can be rethrown
        // on the calling thread once executeSync returns. @SneakyThrows lets it escape undeclared.
        final IOException[] exception = new IOException[1];
        executeSync( () -> {
            try {
                delegate.load( file );
            } catch( final IOException e ) {
                exception[0] = e;
            }
        } );
        if( exception[0] != null ) {
            throw exception[0];
        }
    }

}
