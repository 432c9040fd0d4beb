package com.drarovan.flt.app.testing;

import com.drarovan.base.testing.AnnotationBasedTest;

/** A test of the program's own code. It also runs on hosts without a project unless it says otherwise. */
public abstract class DrarovanStudioTest extends AnnotationBasedTest {
   public boolean shouldRunAsUnitTest() {
      return true;
   }
}
