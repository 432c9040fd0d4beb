// Stand-in for the BLAKE3 hasher inside the maker's native library "drarovan_jni". The stand-in
// library (stubs/native/drarovan_jni.c) hands Blake3's native methods on to this class, which keeps
// one commons-codec BLAKE3 hasher per native context handle.
package com.drarovan.drarovan_jni;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import org.apache.commons.codec.digest.Blake3;

final class NativeBlake3 {
  private static final Map<Long, Blake3> CONTEXTS = new ConcurrentHashMap<>();
  private static final AtomicLong LAST_HANDLE = new AtomicLong();

  private NativeBlake3() {
  }

  static long createContext() {
    return register(Blake3.initHash());
  }

  static void releaseContext(final long handle) {
    CONTEXTS.remove(handle);
  }

  static void update(final long handle, final byte input) {
    context(handle).update(new byte[] {input});
  }

  static void update(final long handle, final byte[] input, final int offset, final int length) {
    context(handle).update(input, offset, length);
  }

  static byte[] digest(final long handle) {
    return context(handle).doFinalize(32);
  }

  /** A new context that goes on from the same state as the given one, independently of it. */
  static long copyContext(final long handle) {
    return register((Blake3) copyState(context(handle)));
  }

  private static long register(final Blake3 hasher) {
    final long handle = LAST_HANDLE.incrementAndGet();
    CONTEXTS.put(handle, hasher);
    return handle;
  }

  private static Blake3 context(final long handle) {
    final Blake3 hasher = CONTEXTS.get(handle);
    if (hasher == null)
      throw new IllegalStateException("No BLAKE3 context " + handle);
    return hasher;
  }

  /**
   * commons-codec's hasher can't be cloned; its whole state lies in its fields and the arrays and
   * nested state objects they hold, so those are copied deeply.
   */
  private static Object copyState(final Object state) {
    if (state == null)
      return null;
    final Class<?> type = state.getClass();
    if (type.isArray()) {
      final int length = Array.getLength(state);
      final Object copy = Array.newInstance(type.getComponentType(), length);
      for (int i = 0; i < length; i++)
        Array.set(copy, i, type.getComponentType().isPrimitive() ? Array.get(state, i) : copyState(Array.get(state, i)));
      return copy;
    }
    if (!type.getName().startsWith(Blake3.class.getName()))
      return state;
    try {
      final Object copy = UnsafeAccess.allocateInstance(type);
      for (final Field field : type.getDeclaredFields()) {
        if (Modifier.isStatic(field.getModifiers()))
          continue;
        field.setAccessible(true);
        field.set(copy, copyState(field.get(state)));
      }
      return copy;
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException("Cannot copy the BLAKE3 state", e);
    }
  }

  private static final class UnsafeAccess {
    private static final sun.misc.Unsafe UNSAFE;

    static {
      try {
        final Field field = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
        field.setAccessible(true);
        UNSAFE = (sun.misc.Unsafe) field.get(null);
      } catch (ReflectiveOperationException e) {
        throw new ExceptionInInitializerError(e);
      }
    }

    static Object allocateInstance(final Class<?> type) throws InstantiationException {
      return UNSAFE.allocateInstance(type);
    }
  }
}
