/*
 * Makes daemon threads, so they don't keep the JVM running, and names each after a counter and the
 * display.
 */
package com.drarovan.win32_windowing_system;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/** Daemon threads for a display's background work, numbered in creation order. */
final class EventThreadFactory implements ThreadFactory {
   private final Win32Display display;
   /**
    * An atomic increment keeps numbers unique when threads are made concurrently; the first thread
    * is number 1.
    */
   private final AtomicInteger count = new AtomicInteger();

   EventThreadFactory(Win32Display display) {
      this.display = display;
   }

   @Override
   public Thread newThread(Runnable task) {
      final Thread thread = new Thread(task, "Win32 display worker " + count.incrementAndGet() + " of " + display);
      thread.setDaemon(true);
      return thread;
   }
}
