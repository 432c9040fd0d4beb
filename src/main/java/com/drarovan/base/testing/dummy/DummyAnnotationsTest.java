/*
 * An annotation-based test class in the Platform category that is allowed to list no tests, so its
 * node does not fail with "No tests found".
 */
package com.drarovan.base.testing.dummy;

import com.drarovan.base.testing.AnnotationBasedTest;
import com.drarovan.base.testing.TestCategory;

/** The tests of this class are not in this repository: it holds only what its registration in DrarovanTestSuites needs. */
@TestCategory(name = "Platform")
public class DummyAnnotationsTest extends AnnotationBasedTest {
   @Override
   protected boolean canNodeBeEmpty() {
      return true;
   }
}
