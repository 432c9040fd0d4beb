/*
 * Passes client settings and one test case unchanged to AbstractTestClient.
 */
package com.drarovan.base.test.client;

public class TestCaseMessage extends AbstractTestClient {

   public TestCaseMessage(ClientSettings clientSettings, JUnitTestCase testCase) {
      super(clientSettings, testCase);
   }
}
