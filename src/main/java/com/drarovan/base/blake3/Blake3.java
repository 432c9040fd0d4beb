/*
 * Exposes a native BLAKE3 hasher through the standard MessageDigest API. A native context is
 * created lazily on the first update or digest, fed bytes, finalized, then released, so the next
 * use starts fresh. The static initializer loads the native library before any native method can
 * run.
 */
package com.drarovan.base.blake3;

import com.drarovan.drarovan_jni.DrarovanJni;

import java.security.MessageDigest;

/**
 * BLAKE3 message digest backed by a native implementation. Produces a
 * 32 byte digest.
 */
public final class Blake3 extends MessageDigest {

  /**
   * Native handle. 0 means no context exists, either not yet created or already released by reset,
   * and every native call needs a nonzero value.
   */
  private long nativeContext;

  /**
   * Create the Blake3 message digest.
   */
  public Blake3() {
    super("BLAKE3");
    nativeContext = 0;
  }

  /**
   * Without a context the copy also has none, which matches a fresh digest because contexts are
   * created lazily. Otherwise the native side is asked to duplicate the current state.
   */
  public Blake3 copy() {
    final Blake3 copy = new Blake3();
    if (nativeContext != 0) {
      copy.nativeContext = copyContext(nativeContext);
    }
    return copy;
  }

  @Override
  protected int engineGetDigestLength() {
    return 32;  // 32 bytes.
  }

  @Override
  protected void engineUpdate(byte input) {
    ensureContext();

    engineUpdate(nativeContext, input);
  }

  @Override
  protected void engineUpdate(byte[] input, int offset, int len) {
    // Bounds are checked here before the array reaches native code. For example, offset 4 with len
    // 8 on a 10-byte array fails because 12 > 10.
    if (input == null) throw new NullPointerException();
    if (offset < 0 || len < 0 || offset + len > input.length) {
      throw new ArrayIndexOutOfBoundsException();
    }

    ensureContext();

    engineUpdate(nativeContext, input, offset, len);
  }

  @Override
  protected byte[] engineDigest() {
    ensureContext();

    byte[] digest = engineDigest(nativeContext);

    // Releasing after finalizing zeroes the handle, so a later update creates a new context
    // instead of reusing finalized state.
    engineReset();

    return digest;
  }

  @Override
  protected void engineReset() {
    // Resetting without a context does nothing, so handle 0 is never released.
    if (nativeContext == 0) {
      return;
    }

    releaseContext(nativeContext);

    nativeContext = 0;
  }

  private void ensureContext() {
    if (nativeContext == 0) {
      nativeContext = createContext();
    }
  }

  private static native long createContext();

  private static native long copyContext(long ptr);

  private static native void releaseContext(long ptr);

  private static native void engineUpdate(long ptr, byte input);

  private static native void engineUpdate(long ptr, byte[] input, int offset, int len);

  private static native byte[] engineDigest(long ptr);

  @Override
  public Object clone(){
    // Goes through copy so a clone gets its own context from copyContext instead of sharing this
    // handle through a field copy.
    return copy();
  }

  static {
    // Runs once when the class loads, before any native method below is reachable.
    DrarovanJni.loadLibrary();
  }
}
