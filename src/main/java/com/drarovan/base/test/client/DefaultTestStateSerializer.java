/*
 * The root node of a saved test tree. Its result is the header of its own TestState, not an
 * executor's header.
 */
package com.drarovan.base.test.client;

/**
 * The root of a results file's test tree: a copy of the executor's tree, or the tree read from a
 * file. Its result is the state's header.
 */
class DefaultTestStateSerializer extends TestNode
{
   private final TestState state;

   DefaultTestStateSerializer(final TestState state)
   {
      this.state = state;
   }

   @Override
   public TestResultEntry getResult()
   {
      return state.getHeader();
   }
}
