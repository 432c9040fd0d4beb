package com.drarovan.nitro;

/**
 * The scope a node was declared in. The nodes only hand it on to the nodes they create; name lookup
 * belongs to the parser, which is not part of this package.
 */
public final class Scope
{
}
