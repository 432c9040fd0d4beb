package com.drarovan.base.test.client;

import java.util.List;

import unnamed.IdFormatException;
import unnamed.NamedSource;

import static unnamed.Diagnostics.verify;

/**
 * A named task that is run by the TestExecutor and applied to each of its child clients.
 */
public abstract class TestTaskBase {

    private final String name;

    TestExecutor executor;

    public TestTaskBase( final NamedSource namedSource ) {
        this.name = namedSource.getName();
    }

    public String getName() {
        return name;
    }

    /**
     * Run the task under the given name.
     *
     * @param taskName the name to run the task under
     * @throws IdFormatException
     */
    public abstract void runTest( String taskName ) throws IdFormatException;

    /**
     * Apply this task to a single child client.
     *
     * @param child a child client of the executor
     */
    public abstract void handleChild( TestClient child );

    /**
     * Apply this task to every child client of the running executor.
     */
    protected void notifyChildren() {
        // This may only be called while the executor is running. The executor field must already
        // be set, or this throws a NullPointerException.
        assert verify( executor.isRunning() );
        final List<TestClient> children = executor.getChildRunners().getValue();
        for( final TestClient child : children ) {
            // Children are handled one at a time, in list order, on the calling thread.
            handleChild( child );
        }
    }
}
