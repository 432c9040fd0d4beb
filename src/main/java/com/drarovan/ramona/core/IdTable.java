/*
 * Collects registered ids in a set, and per-directory id mappings in which one from id can map to
 * many to ids.
 */
package com.drarovan.ramona.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The property ids a target registers, and the ids it maps to other ids in an object directory.
 */
public class IdTable
{
    /**
     * Keeps the order in which ids were added and drops duplicates.
     */
    private final Set<Integer> ids = new LinkedHashSet<>();
    private final Map<Object, Map<Integer, List<Integer>>> mappings = new HashMap<>();

    public void addId(final int id)
    {
        ids.add(id);
    }

    /** Maps the id from to the id to in the directory; an id can map to several. */
    public void addMapping(final Object directory, final int from, final int to)
    {
        // Example: addMapping(d, 3, 7) then addMapping(d, 3, 9) leaves 3 mapped to [7, 9] in d;
        // adding the same pair twice stores it twice.
        mappings.computeIfAbsent(directory, d -> new HashMap<>()).computeIfAbsent(from, f -> new ArrayList<>()).add(to);
    }
}
