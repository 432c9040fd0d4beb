/*
 * Collects the debug metadata nodes of one module in order and numbers each by its position in the
 * list. A node's id is therefore the list size just before it is added. createType pairs nextId
 * with add, getDebugType caches one DebugType per Type object, and writeTo prints the nodes in id
 * order.
 */
package com.drarovan.nitro;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * Numbers the debug metadata nodes of one module and keeps one debug type per type.
 */
final class DebugInfoBuilder
{
    /**
     * The next node id; the node taking it must be added.
     */
    int nextId()
    {
        return this.nodes.size();
    }


    DebugNode add (final DebugNode node)
    {
        this.nodes.add (node);
        return node;
    }


    DebugType createType (final String kind, final String fields)
    {
        return (DebugType) add (new DebugType (nextId(), kind, fields));
    }


    DebugType getDebugType (final Type type)
    {
        DebugType result = this.types.get (type);
        if (null == result)
        {
            result = type.createDebugType (this);
            this.types.put (type, result);
        }
        return result;
    }


    void writeTo (final StringWriter output)
    {
        for (final DebugNode node : this.nodes)
            node.writeTo (output);
    }

    private final List<DebugNode> nodes = new ArrayList<>();
    /**
     * Keyed by identity, so two distinct Type objects that compare equal still get separate debug
     * types.
     */
    private final Map<Type, DebugType> types = new IdentityHashMap<>();
}
