/*
 * Appends events to an ArrayList; getEvents returns a read-only view, so callers see later
 * additions but cannot add or remove through it.
 */
package com.drarovan.extension.api.project.timeline;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The events of a timeline, in the order they were added.
 */
public class Timeline<E> {

    public void addEvent(final E event) {
        events.add(event);
    }

    public List<E> getEvents() {
        return Collections.unmodifiableList(events);
    }

    private final List<E> events = new ArrayList<>();
}
