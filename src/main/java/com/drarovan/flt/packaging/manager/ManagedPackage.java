/*
 * Holds the id of a package the manager keeps. The constructor rejects a null id.
 */
package com.drarovan.flt.packaging.manager;

import java.util.Objects;

/**
 * A package the package manager installs and keeps, known by its id.
 */
public class ManagedPackage
{
    private final String id;

    public ManagedPackage(final String id)
    {
        this.id = Objects.requireNonNull(id);
    }

    public String getId()
    {
        return id;
    }
}
