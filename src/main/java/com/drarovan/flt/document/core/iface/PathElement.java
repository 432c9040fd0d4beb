package com.drarovan.flt.document.core.iface;

/**
 * An element of a document that can be reached by a path of names: it has a name and resolves the
 * names of its children.
 */
public interface PathElement
{
    /** The name that this element stands under in its parent's path. */
    String getName();

    /** The child standing under name, or null when there is none. */
    PathElement findChild(String name);
}
