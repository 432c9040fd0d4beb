package com.drarovan.flt.library.metadata.master;

import unnamed.MetadataLike;

/**
 * The metadata the library keeps for an item; a parameter (see unnamed.AbstractParameter) holds it
 * as its metadata property.
 */
public abstract class MasterMetadata implements MetadataLike
{
}
