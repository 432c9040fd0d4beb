/*
 * Reports UUID text that could not be parsed, passing that text on as the message argument.
 */
package com.drarovan.base.serial;

public class InvalidUUIDException extends SerializationException {
    private final String uuidText;

    public InvalidUUIDException(String uuidText) {
        this.uuidText = uuidText;
    }

    @Override
    protected Object[] getMessageArguments() {
        return new String[] { this.uuidText };
    }
}
