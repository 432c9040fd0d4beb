/*
 * Holds one shared check module whose log category and reporter back debug assertions: holds lets
 * a true condition through and reports a false one as a major debug failure.
 */
package com.drarovan.flt.document.core.master;

import unnamed.AssertionReporter;
import unnamed.CheckModule;
import unnamed.LogCategory;
import unnamed.Severity;

/** Debug assertions of the document master's generated model classes. */
public final class DebugCheck extends CheckModule {
  public static final DebugCheck INSTANCE = new DebugCheck();

  private DebugCheck() {
    super("float-document-master-debug");
  }

  /** Built after INSTANCE, which static initialisation creates first. */
  public static final LogCategory log = INSTANCE.createLogCategory();
  /**
   * Made the same way as log, after INSTANCE, since static fields initialise in declaration order.
   */
  private static final AssertionReporter reporter = INSTANCE.createReporter();

  public static boolean holds(final boolean condition) {
    // Short-circuits, so the reporter runs only when condition is false, and its result becomes
    // the return value.
    return condition || reporter.report("debug", Severity.MAJOR, false, "");
  }
}
