package com.drarovan.base.test.client;

/**
 * The optional sections of a summary report.
 */
public enum ReportOption
{
   /** The line describing the application that was tested. */
   APPLICATION_INFO,
   /** Tests and assertions that changed since the previous results. */
   REGRESSIONS,
   /** The failed tests and test nodes. */
   FAILING_TESTS,
   /** Every failed assertion, errors and warnings. */
   ASSERTIONS
}
