/*
 * Sorts events into lists keyed by their track's main group. Only ParameterEvents whose parent is
 * a SelectionItem are kept; anything else is silently dropped. Groups keep the order in which they
 * are first seen, and events keep their input order, both per group and in allEvents.
 */
package com.drarovan.flt.document.core.master;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.EventGroup;
import unnamed.ParameterEvent;
import unnamed.SelectionItem;

/**
 * Events grouped by where they are: a track's clips in the track's main group, in the order they
 * are given. An event on no track is in no group.
 */
public final class EventGrouping {
    private final Map<EventGroup, List<ParameterEvent>> byGroup = new LinkedHashMap<>();
    private final List<ParameterEvent> all = new ArrayList<>();

    public EventGrouping(final Collection<?> events) {
        for (final Object event : events)
            if (event instanceof ParameterEvent clip && clip.getParent() instanceof SelectionItem track) {
                // The list is created on a group's first event. Given clips a and b on track T and
                // c on track U, passed in as a, c, b: the groups are T then U, T holds [a, b], and
                // all holds [a, c, b].
                byGroup.computeIfAbsent(track.getMainGroup(), group -> new ArrayList<>()).add(clip);
                all.add(clip);
            }
    }

    public Collection<EventGroup> groups() {
        return byGroup.keySet();
    }

    public List<ParameterEvent> eventsOf(final EventGroup group) {
        // An unknown group gives an immutable empty list, never null.
        return byGroup.getOrDefault(group, List.of());
    }

    /** The events of every group. */
    public List<ParameterEvent> allEvents() {
        return all;
    }
}
