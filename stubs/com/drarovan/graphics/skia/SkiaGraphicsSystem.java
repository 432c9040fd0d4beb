// Stand-in for the Skia GPU graphics system, whose native library is not part of this build: its
// backends are known by name and report that they are not available.
package com.drarovan.graphics.skia;

import com.drarovan.graphics.render_commands.BackendLoader;
import com.drarovan.graphics.render_commands.GraphicsBackend;

/** The Skia graphics backends, in the order a display tries them. */
public final class SkiaGraphicsSystem {
  private SkiaGraphicsSystem() {
  }

  public static final BackendLoader PRIMARY_BACKEND = new SkiaBackend("skia-primary");
  public static final BackendLoader SECONDARY_BACKEND = new SkiaBackend("skia-secondary");
  public static final BackendLoader TERTIARY_BACKEND = new SkiaBackend("skia-tertiary");

  private record SkiaBackend(String name) implements BackendLoader {
    @Override
    public String getName() {
      return name;
    }

    @Override
    public boolean isAvailable() {
      return false;
    }

    @Override
    public GraphicsBackend create() {
      throw new IllegalStateException("Skia backend " + name + " needs the native graphics library");
    }
  }
}
