/*
 * Holds a name fixed at construction; subclasses such as Cursor pass it up, and getName returns it
 * unchanged.
 */
package com.drarovan.windowing_system;

/** A resource (cursor, colour) known to the windowing system by its name. */
public class NamedResource {
    private final String name;

    public NamedResource(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
