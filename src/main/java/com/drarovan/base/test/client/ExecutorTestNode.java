/*
 * Wraps one TestExecutor as a leaf node of the test tree, and reports the executor's header as
 * this node's result.
 */
package com.drarovan.base.test.client;

class ExecutorTestNode extends TestNode {
    private final TestExecutor executor;

    ExecutorTestNode(TestExecutor executor) {
        this.executor = executor;
    }

    @Override
    public boolean isLeaf() {
        return true;
    }

    @Override
    public TestExecutor getExecutor() {
        return executor;
    }

    @Override
    public TestResultEntry getResult() {
        return executor.getHeader();
    }
}
