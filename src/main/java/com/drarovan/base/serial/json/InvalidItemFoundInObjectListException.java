/*
 * A SerializationException subtype with no members, so callers can catch this case on its own.
 */
package com.drarovan.base.serial.json;

import com.drarovan.base.serial.SerializationException;

public class InvalidItemFoundInObjectListException extends SerializationException
{
}
