/*
 * RUNNING marks a test that its client has not yet completed.
 */
package com.drarovan.base.test.client;

/**
 * The state of a test in a run. Results files store the ordinal, so the order must not change.
 */
public enum TestOutcome
{
   NOT_RUN,
   QUEUED,
   RUNNING,
   PASSED,
   FAILED
}
