/*
 * Lets code ask any document node for its type name.
 */
package com.drarovan.base.serial;

/**
 * A node of a serialised document, such as a value or a list; its name is the name of its type.
 */
public interface DocumentNode
{
    String getName();
}
