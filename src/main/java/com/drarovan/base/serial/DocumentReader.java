package com.drarovan.base.serial;

import com.drarovan.base.serial.binary.InvalidCharInStringException;
import com.drarovan.base.serial.binary.UnknownStringEncodingException;
import com.drarovan.base.serial.binary.UnknownTypeIdentifierException;
import com.drarovan.base.serial.json.InvalidItemFoundInObjectListException;
import com.drarovan.base.serial.json.ScannerException;
import com.drarovan.base.serial.json.UnexpectedIdentifierException;
import com.drarovan.base.serial.json.UnexpectedTokenException;
import com.drarovan.base.serial.json.ValueOutOfRangeException;
import com.drarovan.ramona.serial.UnknownClassIDException;
import com.drarovan.ramona.serial.UnknownClassNameException;

import java.io.IOException;
import java.util.UUID;

import unnamed.Payload;

/**
 * A document reader is a generic serialisation interface that supports
 * various data formats.
 */
public interface DocumentReader {
    /**
     * Close the document reader.
     */
    void close() throws IOException;

    /**
     * Read a node.
     */
    DocumentNode readNode() throws UnknownTypeIdentifierException, ScannerException,
            UnexpectedIdentifierException, UnexpectedTokenException, com.drarovan.base.serial.json.UnknownTypeIdentifierException, IOException;

    /**
     * Read a byte in the current input stream.
     */
    byte readByte() throws ScannerException, UnexpectedTokenException, IOException;

    /**
     * Read a short in the current input stream.
     */
    short readShort() throws ScannerException, UnexpectedTokenException, IOException;

    /**
     * Read an int in the current input stream.
     */
    int readInt() throws ScannerException, UnexpectedTokenException, IOException;

    /**
     * Read a long in the current input stream.
     */
    long readLong() throws ScannerException, UnexpectedTokenException, IOException;

    /**
     * Read a boolean in the current input stream.
     */
    boolean readBoolean() throws ScannerException, UnexpectedTokenException, IOException;

    /**
     * Read a float in the current input stream.
     */
    float readFloat() throws ScannerException, UnexpectedTokenException, IOException;

    /**
     * Read a double in the current input stream.
     */
    double readDouble() throws ScannerException, UnexpectedTokenException, IOException;

    /**
     * Read a colour in the current input stream.
     */
    Payload readColor() throws ScannerException, UnexpectedTokenException, ValueOutOfRangeException, IOException;

    /**
     * Read a string in the current input stream.
     */
    String readString() throws InvalidDocumentException, InvalidCharInStringException, UnknownStringEncodingException, ScannerException, UnexpectedTokenException, IOException;

    /**
     * Read an enum index value in the current input stream.
     */
    int readEnumIndex() throws ScannerException, UnexpectedIdentifierException, UnexpectedTokenException, IOException;

    /**
     * Read an integer value in the current input stream.
     */
    int readIntValue() throws ScannerException, UnexpectedIdentifierException, UnexpectedTokenException, IOException;

    /**
     * Read an identifier string in the current input stream.
     */
    String readIdentifier() throws InvalidDocumentException, InvalidCharInStringException, UnknownStringEncodingException, ScannerException, UnexpectedIdentifierException, UnexpectedTokenException, IOException;

    /**
     * Declares the same failures as readIdentifier, including UnexpectedIdentifierException.
     */
    String readKey() throws InvalidDocumentException, InvalidCharInStringException, UnknownStringEncodingException, ScannerException, UnexpectedIdentifierException, UnexpectedTokenException, IOException;

    /**
     * Read a UUID value.
     */
    UUID readUuid() throws InvalidUUIDException, ScannerException, UnexpectedTokenException, IOException;

    /**
     * Read an object identified by its class ID or class name.
     */
    DocumentObject readObject() throws InvalidClassIdentifierException, InvalidDocumentException, InvalidCharInStringException, UnknownStringEncodingException, ScannerException, UnexpectedIdentifierException, UnexpectedTokenException, UnknownClassIDException, UnknownClassNameException, IOException;

    void beginObject() throws ScannerException, UnexpectedTokenException, IOException;

    void endObject() throws ScannerException, UnexpectedTokenException, IOException;

    /**
     * This interface declares no endArray. endList and endObject are its only end calls.
     */
    void beginArray() throws ScannerException, UnexpectedTokenException, IOException;

    /**
     * Declares the string decoding failures of readString, but not UnexpectedIdentifierException.
     */
    String readTypeName() throws InvalidDocumentException, InvalidCharInStringException, UnknownStringEncodingException, ScannerException, UnexpectedTokenException, IOException;

    /**
     * Declares no checked exceptions, unlike hasMoreItems, which can fail with ScannerException or
     * IOException.
     */
    boolean hasNext();

    boolean hasMoreItems() throws ScannerException, IOException;

    /**
     * Fails with InvalidPropertyIdentifierException. It does not declare InvalidDocumentException.
     */
    Property readProperty() throws InvalidPropertyIdentifierException,
            InvalidCharInStringException, UnknownStringEncodingException,
            ScannerException, UnexpectedTokenException, IOException;

    /**
     * Declares no UnexpectedTokenException, unlike skipItem.
     */
    void skipValue() throws ScannerException, IOException;

    void endList() throws ScannerException, UnexpectedTokenException, IOException;

    /**
     * May fail with ScannerException or IOException, but declares no UnexpectedTokenException.
     */
    boolean isNull() throws ScannerException, IOException;

    /**
     * The only read that declares InvalidItemFoundInObjectListException.
     */
    DocumentNode readList() throws InvalidItemFoundInObjectListException,
            ScannerException, UnexpectedTokenException, IOException;

    void skipItem() throws ScannerException, UnexpectedTokenException, IOException;

    /**
     * Array reads declare the same failures as the matching single-value reads. readStrings adds
     * the string decoding failures of readString.
     */
    byte[] readBytes() throws ScannerException, UnexpectedTokenException, IOException;

    short[] readShorts() throws ScannerException, UnexpectedTokenException, IOException;

    int[] readInts() throws ScannerException, UnexpectedTokenException, IOException;

    long[] readLongs() throws ScannerException, UnexpectedTokenException, IOException;

    float[] readFloats() throws ScannerException, UnexpectedTokenException, IOException;

    double[] readDoubles() throws ScannerException, UnexpectedTokenException, IOException;

    String[] readStrings() throws InvalidDocumentException, InvalidCharInStringException, UnknownStringEncodingException, ScannerException, UnexpectedTokenException, IOException;

    boolean[] readBooleans() throws ScannerException, UnexpectedTokenException, IOException;
}
