package com.drarovan.flt.document.core.master;

import unnamed.AssertionReporter;
import unnamed.CheckModule;
import unnamed.LogCategory;
import unnamed.Severity;

/** Assertion helpers of the document master; each returns true when the condition holds, else the reporter's answer. */
public final class MasterChecks extends CheckModule {
  public static final MasterChecks INSTANCE = new MasterChecks();

  private MasterChecks() {
    super("float-document-master-checks");
  }

  /** Built after INSTANCE, which static initialisation creates first. */
  public static final LogCategory log = INSTANCE.createLogCategory();
  private static final AssertionReporter reporter = INSTANCE.createReporter();

  public static boolean check(final boolean condition) {
    return condition || reporter.report("master", Severity.MAJOR, false, "");
  }

  public static boolean supportsRamonaCodeGen(final boolean condition) {
    return condition || reporter.report("master", Severity.MAJOR, false, "");
  }
}
