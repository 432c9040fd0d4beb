package unnamed;

/** Who asks for a document's processing graph. */
public enum GraphClient {
    /** The in-app test runner, which checks the graph. */
    TEST_RUNNER
}
