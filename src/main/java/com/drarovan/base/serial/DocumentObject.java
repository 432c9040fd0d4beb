package com.drarovan.base.serial;

/**
 * An object read from a serialised document.
 */
public interface DocumentObject
{
}
