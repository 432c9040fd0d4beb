package unnamed;

/** An in-app test could not set up what it tests. */
public class TestSetupException extends Exception {
    public TestSetupException() {
    }

    public TestSetupException(String message) {
        super(message);
    }
}
