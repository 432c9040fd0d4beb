/*
 * Gives a setting task its name through NamedSource, the executor it acts on, and its starting
 * boolean.
 */
package unnamed;

import com.drarovan.base.test.client.TestExecutor;

/**
 * What a test-runner setting task is made with: its name and the executor whose clients it sets.
 */
public interface TestTaskContext extends NamedSource {
    TestExecutor getExecutor();

    /** The value a boolean setting task starts with. */
    boolean getOwner();
}
