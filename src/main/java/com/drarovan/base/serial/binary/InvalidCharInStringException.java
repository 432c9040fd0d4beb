/*
 * Serialization error without message arguments; getMessage yields only the simple class name.
 */
package com.drarovan.base.serial.binary;

import com.drarovan.base.serial.SerializationException;

public class InvalidCharInStringException extends SerializationException
{
}
