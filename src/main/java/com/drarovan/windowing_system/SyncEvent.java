/*
 * Pairs a task with a latch the caller supplies. dispatch runs the task on the event thread, then
 * counts the latch down in a finally block, so whoever awaits the latch wakes once for each
 * dispatch.
 */
package com.drarovan.windowing_system;

import java.util.concurrent.CountDownLatch;

import unnamed.DisplayEvent;

/** Runs a task on the event thread and releases the thread that waits for it, even if the task throws. */
final class SyncEvent extends DisplayEvent {
    private final Display display;
    private final Runnable task;
    private final CountDownLatch latch;

    SyncEvent(Display display, Runnable task, CountDownLatch latch) {
        this.display = display;
        this.task = task;
        this.latch = latch;
    }

    @Override
    public void dispatch() {
        // Checked only when assertions are enabled. If the check fails, AssertionError is thrown
        // before the try block, so in that case the latch is not counted down.
        assert display.isEventDispatchThread();
        try {
            task.run();
        } finally {
            latch.countDown();
        }
    }
}
