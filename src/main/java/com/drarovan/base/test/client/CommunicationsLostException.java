/*
 * Checked exception for a broken link to a test bot; it carries the affected test case and whether
 * the failure can be recovered from.
 */
package com.drarovan.base.test.client;

import java.io.IOException;

import unnamed.Checks;

/**
 * An exception signaling a broken communications pipe to the test bot.
 */
public class CommunicationsLostException extends IOException
{
   public CommunicationsLostException(final JUnitTestCase testCase, final IOException cause, final boolean recoverable)
   {
      super("Communications lost with test server", cause);
      this.testCase = testCase;
      this.recoverable = recoverable;
      // These checks require a non-null test case that is not skipped; being assert statements,
      // they run only when JVM assertions are enabled.
      assert Checks.verify(testCase != null);
      assert Checks.verify(!testCase.isSkipped());
   }

   public JUnitTestCase getTestCase()
   {
      return testCase;
   }

   public boolean isRecoverable()
   {
      return recoverable;
   }

   private final JUnitTestCase testCase;
   private final boolean recoverable;
}
