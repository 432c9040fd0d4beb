/*
 * Interface with one method, through which the host learns which test is running.
 */
package com.drarovan.flt.app.testing;

/** What hosts the in-app tests: it is told which test is running. */
public interface TestHost {
   void setCurrentTest(DrarovanStudioTest test);
}
