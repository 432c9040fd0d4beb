// Stand-in for the loader of the native graphics library (GPU drawing), which is not part of this
// build: loading it fails as a missing native library does.
package com.drarovan.graphics;

/** Loads the native graphics library. */
public final class GraphicsLoader {
  private GraphicsLoader() {
  }

  public static void load() {
    throw new UnsatisfiedLinkError("the native graphics library is not part of this build");
  }
}
