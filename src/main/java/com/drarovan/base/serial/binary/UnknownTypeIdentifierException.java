/*
 * Serialization error with no arguments; its message consists only of its simple name.
 */
package com.drarovan.base.serial.binary;

import com.drarovan.base.serial.SerializationException;

public class UnknownTypeIdentifierException extends SerializationException
{
}
