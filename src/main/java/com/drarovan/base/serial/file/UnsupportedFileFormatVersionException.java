/*
 * A SerializationException subtype with no members, so callers can catch this case on its own.
 */
package com.drarovan.base.serial.file;

import com.drarovan.base.serial.SerializationException;

public class UnsupportedFileFormatVersionException extends SerializationException
{
}
