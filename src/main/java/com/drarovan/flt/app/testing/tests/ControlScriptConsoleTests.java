/*
 * Registers an annotation-based test class in the Application category; it declares no test
 * methods and answers true from canNodeBeEmpty.
 */
package com.drarovan.flt.app.testing.tests;

import com.drarovan.base.testing.AnnotationBasedTest;
import com.drarovan.base.testing.TestCategory;

/** The tests of this class are not in this repository: it holds only what its registration in DrarovanTestSuites needs. */
@TestCategory(name = "Application")
public class ControlScriptConsoleTests extends AnnotationBasedTest {
   @Override
   protected boolean canNodeBeEmpty() {
      return true;
   }
}
