/*
 * Lets setup problems pass through IOException handlers while staying a distinct type.
 */
package unnamed;

/** An in-app test could not set up what it tests: its data is not there or cannot be read. */
public class TestSetupException extends java.io.IOException {
    public TestSetupException() {
    }

    public TestSetupException(String message) {
        super(message);
    }
}
