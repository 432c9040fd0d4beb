package com.drarovan.base.serial;

/**
 * A property of an object read from a serialised document.
 */
public interface Property
{
}
