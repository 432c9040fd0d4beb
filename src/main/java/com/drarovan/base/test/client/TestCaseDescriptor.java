package com.drarovan.base.test.client;

/**
 * Unit test case.
 */
class TestCaseDescriptor extends TestDescriptor {

   /**
    * Test case descriptor that is never skipped. Each createResult call builds a new JUnitTestCase
    * carrying the timeout, flaky, repeat count and quarantine settings.
    */
   public TestCaseDescriptor(String shortName, String testClass, String methodName, String category,
                             double timeoutSeconds, boolean flaky, final int repeatCount, boolean quarantined) {
      super(shortName, testClass, methodName, category);
      this.timeoutSeconds = timeoutSeconds;
      this.flaky = flaky;
      this.repeatCount = repeatCount;
      this.quarantined = quarantined;
   }

   @Override
   public boolean isSkipped() {
      return false;
   }

   @Override
   public ClientDelegate createResult() {
      return createTestCase();
   }

   public JUnitTestCase createTestCase()
   {
      return new JUnitTestCase(getName(), getClassName(), getDisplayName(), getCategory(), timeoutSeconds, flaky, repeatCount, quarantined);
   }

   private final double timeoutSeconds;
   private final boolean flaky;
   private final int repeatCount;
   private final boolean quarantined;
}
