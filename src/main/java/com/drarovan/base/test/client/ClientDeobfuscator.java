package com.drarovan.base.test.client;

import java.io.File;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.Deobfuscatable;
import unnamed.Deobfuscator;
import unnamed.DeobfuscatorException;
import unnamed.RejectionPolicy;

import static unnamed.Diagnostics.LOG;
import static unnamed.Diagnostics.verify;

/**
 * Deobfuscates test results on the client side using a pool of worker threads.
 */
public class ClientDeobfuscator {
    /**
     * single instance only
     */
    private static ClientDeobfuscator instance;
    /**
     * workers to do the deobfuscation
     */
    private final Executor executor;
    /**
     * the deobfuscator used by the workers
     */
    private final Deobfuscator deobfuscator;

    /**
     * Create a ClientDeobfuscator instance, only once (whoever gets first wins).
     *
     * @param mapping  the mapping file
     * @param jarFile  the jar file
     */
    public synchronized static void setup( final File mapping, final File jarFile ) {
        assert verify( mapping != null && mapping.isFile() );
        assert verify( jarFile != null && jarFile.isFile() );
        if( instance == null ) {
            try {
                final Deobfuscator deobfuscator = new Deobfuscator( mapping, jarFile, true );
                instance = new ClientDeobfuscator( deobfuscator );
                LOG.info( "Test client setup successfully for client side deobfuscation" );
            } catch( final DeobfuscatorException ide ) {
                LOG.error( "Error setting up deobfuscator on the test client", ide );
            }
        } else {
            // make sure we are using the same files.
            assert verify( instance.deobfuscator.getMappingFile().equals( mapping ) );
            assert verify( instance.deobfuscator.getJarFile().equals( jarFile ) );
        }
    }

    /**
     * Get the single instance
     *
     * @return the instance, or null if setup has not succeeded
     */
    public synchronized static ClientDeobfuscator getInstance() {
        return instance;
    }

    /*
     * Create an executor service
     */
    private static Executor createExecutor() {
        // The pool is fixed at 4 threads with 20 queued tasks. Once 24 tasks are in flight,
        // further submissions go to RejectionPolicy.POLICY.
        final int size = 4;
        final int capacity = 20;
        return new ThreadPoolExecutor( size, size,
                                       0L, TimeUnit.MILLISECONDS,
                                       new LinkedBlockingQueue<>( capacity ),
                                       runnable -> new Thread( runnable, "DeobfuscatorPool" ),
                                       RejectionPolicy.POLICY );
    }

    /**
     * Create a client side deobfuscator
     *
     * @param deobfuscator an initialized deobfuscator
     */
    private ClientDeobfuscator( final Deobfuscator deobfuscator ) {
        this.executor = createExecutor();
        this.deobfuscator = deobfuscator;
    }

    /**
     * Submit a new Result instance to be deobfuscated
     *
     * @param deobfuscatable the result whose deobfuscation is to be attempted
     */
    public void submit( final Deobfuscatable deobfuscatable ) {
        if( deobfuscatable.getObfuscatedFrames().isEmpty() ) {
            // nothing to deobfuscate
            return;
        }
        // The counter is raised before the task is queued, so awaitCompletion cannot see zero
        // while a task is still waiting to run.
        final int num = pendingChecks.incrementAndGet();
        assert verify( num > 0 );
        executor.execute( () -> {
            deobfuscatable.deobfuscate( deobfuscator );
            final int before = pendingChecks.decrementAndGet();
            assert verify( before >= 0 );
        } );
    }

    /**
     * Wait until all submitted Result instances finish deobfuscating
     */
    public void awaitCompletion() {
        // last starts at 0, so the first nonzero count is always logged. After that, only changes
        // in the count are logged.
        int last = 0;
        while( true ) {
            final int count = pendingChecks.get();
            if( count == 0 ) {
                LOG.info( "All checks have been deobfuscated" );
                return;
            }
            // we are waiting
            if( count != last ) {
                LOG.info( "Waiting for " + count + " checks to be deobfuscated" );
            }
            try {
                last = count;
                // The count is polled once per second.
                Thread.sleep( 1000 );
            } catch( final InterruptedException ie ) {
                ie.printStackTrace();
                // An interrupt ends the wait early, possibly with checks still pending.
                break;
            }
        }
    }

    /**
     * Count the currently pending checks
     */
    private final AtomicInteger pendingChecks = new AtomicInteger( 0 );
}
