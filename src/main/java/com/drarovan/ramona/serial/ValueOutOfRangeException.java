/*
 * Adds nothing to SerializationException, so only its type sets this error apart.
 */
package com.drarovan.ramona.serial;

import com.drarovan.base.serial.SerializationException;

public class ValueOutOfRangeException extends SerializationException
{
}
