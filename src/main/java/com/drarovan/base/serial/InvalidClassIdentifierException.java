/*
 * Serialization error with no arguments; its message is only its simple class name.
 */
package com.drarovan.base.serial;

public class InvalidClassIdentifierException extends SerializationException
{
}
