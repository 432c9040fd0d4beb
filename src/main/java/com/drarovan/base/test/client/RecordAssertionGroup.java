/*
 * An Assertion group begun from a test case and its first RecordAssertion.
 */
package com.drarovan.base.test.client;

import unnamed.RecordAssertion;

/**
 * The failed engine assertions of a run that share one location.
 */
class RecordAssertionGroup extends Assertion
{
   RecordAssertionGroup(final JUnitTestCase test, final RecordAssertion assertion)
   {
      super(test, assertion);
   }
}
