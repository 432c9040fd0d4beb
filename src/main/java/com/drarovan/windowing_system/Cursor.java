/*
 * Base class for every cursor kind; it adds nothing and only passes the name up to NamedResource,
 * which keeps it.
 */
package com.drarovan.windowing_system;

/** A mouse cursor the windowing system shows, known by its name: a built-in one or an image. */
public abstract class Cursor extends NamedResource {
    protected Cursor(String name) {
        super(name);
    }
}
