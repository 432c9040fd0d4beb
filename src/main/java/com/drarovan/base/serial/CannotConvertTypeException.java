/*
 * Reports that one document node type cannot be converted into another.
 */
package com.drarovan.base.serial;

public class CannotConvertTypeException extends SerializationException {
    private final DocumentNode sourceType;
    private final DocumentNode targetType;

    public CannotConvertTypeException(DocumentNode sourceType, DocumentNode targetType) {
        this.sourceType = sourceType;
        this.targetType = targetType;
    }

    @Override
    protected Object[] getMessageArguments() {
        // Both node names become the message arguments, so neither node may be null when the
        // message is built.
        return new String[] { sourceType.getName(), targetType.getName() };
    }
}
