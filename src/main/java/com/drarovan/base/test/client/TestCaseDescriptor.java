package com.drarovan.base.test.client;

/**
 * Unit test case.
 */
class TestCaseDescriptor extends TestDescriptor {

   /**
    * Test case descriptor that is never skipped. Each createResult call builds a new JUnitTestCase
    * carrying the timeout, flaky, repeat count and quarantine settings and whether it runs by default.
    */
   public TestCaseDescriptor(String shortName, String testClass, String methodName, String category,
                             double timeoutSeconds, boolean flaky, final int repeatCount, boolean quarantined,
                             boolean enabledByDefault) {
      super(shortName, testClass, methodName, category);
      this.timeoutSeconds = timeoutSeconds;
      this.flaky = flaky;
      this.repeatCount = repeatCount;
      this.quarantined = quarantined;
      this.enabledByDefault = enabledByDefault;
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
      final JUnitTestCase test = new JUnitTestCase(getName(), getClassName(), getDisplayName(), getCategory(), timeoutSeconds, flaky, repeatCount, quarantined);
      test.enabledByDefault = enabledByDefault;
      return test;
   }

   private final double timeoutSeconds;
   private final boolean flaky;
   private final int repeatCount;
   private final boolean quarantined;
   private final boolean enabledByDefault;
}
