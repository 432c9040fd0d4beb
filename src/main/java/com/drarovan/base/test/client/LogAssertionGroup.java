/*
 * An Assertion group begun from a test case and its first LogAssertion.
 */
package com.drarovan.base.test.client;

import unnamed.LogAssertion;

/**
 * The failed Nitro assertions of a run that share one location.
 */
class LogAssertionGroup extends Assertion
{
   LogAssertionGroup(final JUnitTestCase test, final LogAssertion assertion)
   {
      super(test, assertion);
   }
}
