/*
 * Static-only holder for loading the native library, which must happen before any of its native
 * methods is used; the private constructor prevents instances.
 */
package com.drarovan.drarovan_jni;

/**
 * Loads the program's native library, "drarovan_jni", which carries the native methods of
 * Blake3 and RekordboxSDK. The JVM looks for it on java.library.path (libdrarovan_jni.so).
 */
public final class DrarovanJni {
  private DrarovanJni() {
  }

  /** Loading again from the same class loader does nothing. */
  public static void loadLibrary() {
    System.loadLibrary("drarovan_jni");
  }
}
