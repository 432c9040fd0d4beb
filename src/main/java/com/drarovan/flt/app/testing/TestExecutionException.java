/*
 * A checked exception that carries only a message, for a test step that cannot be carried out.
 */
package com.drarovan.flt.app.testing;

/** A step of a test could not be carried out (a bounce without an audio engine ...). */
public class TestExecutionException extends Exception {
    public TestExecutionException(String message) {
        super(message);
    }
}
