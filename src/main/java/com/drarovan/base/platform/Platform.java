/*
 * Static helpers for the running process: setting a worker thread's context class loader, reading
 * the host name, and two deliberate failures that end the JVM, one in native code and one by
 * filling the heap.
 */
package com.drarovan.base.platform;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** What the program asks of the machine it runs on. */
public final class Platform {
  private Platform() {
  }

  /**
   * Prepares the calling thread, a worker the program started, for the platform's services: it
   * looks them up (audio decoders, file providers) through the program's own class loader.
   */
  public static void initThread() {
    // Only the calling thread changes; other threads keep their own loaders, so each worker must
    // call this itself.
    Thread.currentThread().setContextClassLoader(Platform.class.getClassLoader());
  }

  /** This machine's host name, or null when it cannot be told. */
  public static String getHostName() {
    try {
      // Resolving the local host can fail; that case returns null instead of throwing.
      return java.net.InetAddress.getLocalHost().getHostName();
    } catch (java.net.UnknownHostException e) {
      return null;
    }
  }

  /**
   * Crashes inside native code: writes to address 0 through sun.misc.Unsafe, so the JVM dies with
   * its own error file rather than a Java stack trace.
   */
  public static void crashNative() {
    try {
      final Field field = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
      // The field is private, so access must be forced before get(null) reads its static value.
      field.setAccessible(true);
      final Object unsafe = field.get(null);
      unsafe.getClass().getMethod("putAddress", long.class, long.class).invoke(unsafe, 0L, 0L);
    } catch (ReflectiveOperationException e) {
      // Only the text of the reflective exception is kept, not the exception itself as a cause.
      throw new IllegalStateException("could not crash in native code: " + e);
    }
  }

  /** Allocates until the heap is exhausted, and lets the OutOfMemoryError go. */
  public static void exhaustHeap() {
    final List<long[]> held = new ArrayList<>();
    while (true) {
      // Each step adds 1 << 20 longs, 8 MiB of data, to a list that stays reachable, so the
      // collector can free none of it; the loop ends only through the error.
      held.add(new long[1 << 20]);
    }
  }
}
