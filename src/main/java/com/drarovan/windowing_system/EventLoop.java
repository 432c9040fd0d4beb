/*
 * post may be called from any thread because the queue is a thread-safe LinkedBlockingQueue, while
 * run takes events only on the thread that called it. The volatile thread and stopped fields let
 * other threads ask isCurrentThread and isRunning without locking. isRunning is true only between
 * the start of run and the point where stop or an exit from run sets stopped.
 */
package com.drarovan.windowing_system;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import unnamed.CoreChecks;
import unnamed.DisplayEvent;

/**
 * A display's event queue and the thread that runs it: {@link #run} dispatches posted events one
 * at a time, in order, until {@link #stop}. An event that fails (an exception or a failed check)
 * is logged and the loop goes on; any other error ends the loop and leaves run.
 */
public final class EventLoop {
    private final BlockingQueue<DisplayEvent> queue = new LinkedBlockingQueue<>();
    /**
     * Null until run starts and set back to null when run leaves, so isCurrentThread is false on
     * every thread outside run.
     */
    private volatile Thread thread;
    private volatile boolean stopped;

    public void post(DisplayEvent event) {
        queue.add(event);
    }

    public boolean isCurrentThread() {
        return Thread.currentThread() == thread;
    }

    public boolean isRunning() {
        return thread != null && !stopped;
    }

    /** Runs the loop on the calling thread, which becomes the event thread. */
    public void run() {
        thread = Thread.currentThread();
        try {
            while (!stopped) {
                final DisplayEvent event;
                try {
                    // take blocks while the queue is empty; an interrupt leaves the loop through
                    // the finally block, the same way stop does.
                    event = queue.take();
                } catch (InterruptedException e) {
                    break;
                }
                try {
                    event.dispatch();
                } catch (RuntimeException | AssertionError failure) {
                    CoreChecks.module.error("An event on the event thread failed", failure);
                }
            }
        } finally {
            // Set here too, so isRunning is false after any exit from run, whether by stop, an
            // interrupt or an Error that escapes.
            stopped = true;
            thread = null;
        }
    }

    /** Ends the loop once the event being dispatched returns. */
    public void stop() {
        stopped = true;
        // The empty event wakes a run that is blocked in take, so it sees stopped and returns;
        // without it, the loop would wait until some other event was posted.
        queue.add(new DisplayEvent() {
            @Override
            public void dispatch() {
            }
        });
    }
}
