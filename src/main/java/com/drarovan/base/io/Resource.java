package com.drarovan.base.io;

/** A readable resource: a file, a stream or bytes. */
public interface Resource {
}
