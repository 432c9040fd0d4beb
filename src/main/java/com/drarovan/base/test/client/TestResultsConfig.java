package com.drarovan.base.test.client;

import java.util.List;

import unnamed.FileKind;

/**
 * Describes the names and paths of stored test result files.
 */
public class TestResultsConfig extends FileKind {
    /**
     * The single instance of this class
     */
    private static final TestResultsConfig INSTANCE = new TestResultsConfig();

    /**
     * Obtain the single instance of this class.
     *
     * @return a {@link TestResultsConfig} instance
     */
    public static TestResultsConfig getInstance() {
        // The instance is created eagerly when the class is loaded.
        return INSTANCE;
    }

    /**
     * The primary names
     */
    private static final String[] primaryNames = {
            "bwtestresults"
    };

    /**
     * The path names
     */
    private static final String[] pathNames = {
            "drarovan/test-results",
    };

    /**
     * The private constructor leaves getInstance as the only way to obtain an instance.
     */
    private TestResultsConfig() {
    }

    @Override
    public String[] getPrimaryNames() {
        // This returns the shared array itself, so changes made by a caller affect every user.
        return primaryNames;
    }

    @Override
    public String[] getPathNames() {
        return pathNames;
    }

    @Override
    public String getDisplayName() {
        return "Drarovan Test Results";
    }

    @Override
    protected void addNames(final List<String> names) {
        super.addNames(names);
        // NAME is appended after the base class has added its own names.
        names.add(NAME);
    }
    /**
     * The name added after the base class's names
     */
    private static final String NAME = "drarovan-test-results";
}
