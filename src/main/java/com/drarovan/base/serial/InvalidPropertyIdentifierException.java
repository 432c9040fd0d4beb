/*
 * Serialization error without arguments; getMessage returns just its simple class name.
 */
package com.drarovan.base.serial;

public class InvalidPropertyIdentifierException extends SerializationException
{
}
