/*
 * Wraps a document-level failure, carrying a text message that becomes the single message
 * argument.
 */
package com.drarovan.base.serial;

public class InvalidDocumentException extends SerializationException {
    private final String message;

    public InvalidDocumentException(Throwable e) {
        super(e);
        // The cause's own message is taken over, and it may be null if the cause has none.
        message = e.getMessage();
    }

    public InvalidDocumentException(String message) {
        this.message = message;
    }

    public InvalidDocumentException(String message, Throwable cause) {
        super(cause);
        this.message = message;
    }

    @Override
    protected Object[] getMessageArguments() {
        return new Object[] { this.message };
    }
}
