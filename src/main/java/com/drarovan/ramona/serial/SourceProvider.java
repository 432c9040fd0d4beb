package com.drarovan.ramona.serial;

/**
 * The stored properties of one object, looked up by key, from which the object reads itself.
 */
public interface SourceProvider {
    /** The stored text of the property, or null when the source has none. */
    String readString(String key);

    /** The stored numbers of the property, or null when the source has none. */
    int[] readInts(String key);
}
