/*
 * Lookup from id to node over a HashMap sized to capacity plus growth at creation. put replaces
 * any node already stored under that id, and get on a missing id gives null.
 */
package com.drarovan.ramona.core;

import java.util.HashMap;

/**
 * The nodes of a DocumentTree by id.
 */
class IdMap
{
    private final HashMap<Integer, Object> map;

    IdMap(final int capacity, final int growth)
    {
        map = new HashMap<>(capacity + growth);
    }

    Object get(final int id)
    {
        return map.get(id);
    }

    void put(final int id, final Object node)
    {
        map.put(id, node);
    }

    void remove(final int id)
    {
        map.remove(id);
    }

    int size()
    {
        return map.size();
    }
}
