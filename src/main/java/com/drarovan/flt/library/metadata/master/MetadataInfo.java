package com.drarovan.flt.library.metadata.master;

/** The metadata a reader gives for an item it has read. */
public interface MetadataInfo
{
}
