/*
 * Process-wide slot for the ExtensionGenerator that generation code reads.
 */
package com.drarovan.base.extension.generator;

import unnamed.DebugChecks;
import unnamed.ExtensionGenerator;

public class ExtensionGeneratorHolder {
  private static ExtensionGenerator generator;

  public static void setGenerator(final ExtensionGenerator gen) {
    // With assertions enabled, a second set or a null generator fails here, and getGenerator fails
    // if nothing was set.
    assert DebugChecks.check(generator == null);
    assert DebugChecks.check(gen != null);

    generator = gen;
  }

  public static ExtensionGenerator getGenerator() {
    assert DebugChecks.check(generator != null);

    return generator;
  }
}
