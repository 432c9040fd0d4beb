package com.drarovan.flt.app.testing;

/** The host of a test project, as a test that takes over a shared project reaches it. */
public interface ProjectAccess {
   /** The test now works in the project (see TestHost.setCurrentTest). */
   void attach(DrarovanStudioTest test);
}
