/*
 * Builds the chain of names down to one element of a document, and joins it with slashes.
 */
package com.drarovan.flt.document.core.master;

import com.drarovan.flt.document.core.iface.PathElement;
import com.drarovan.ramona.core.Controller;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The path of names that leads from the outermost named element of a document to one element.
 */
public record MasterPath(List<String> names)
{
    /** The path of node: the names of node and of those of its ancestors that are path elements. */
    public static MasterPath of(final Controller node)
    {
        final List<String> names = new ArrayList<>();
        // Walks from node up through its parents and skips those that are not PathElements; each
        // name goes to the front, so the outermost name comes first: Song > Drums > Kick gives
        // Song/Drums/Kick.
        for (Controller element = node; element != null; element = element.getParent())
            if (element instanceof final PathElement pathElement)
                names.add(0, pathElement.getName());
        return new MasterPath(Collections.unmodifiableList(names));
    }

    @Override
    public String toString()
    {
        return String.join("/", names);
    }
}
