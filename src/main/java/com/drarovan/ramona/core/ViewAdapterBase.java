/*
 * Keeps the parent the adapter was made for in a protected final field, fixed for the adapter's
 * life.
 */
package com.drarovan.ramona.core;

import unnamed.ViewParent;

/**
 * The base of an adapter that joins a view to its parent (unnamed.ViewAdapter): it keeps the
 * parent it was made for.
 */
public class ViewAdapterBase
{
    protected final ViewParent parent;

    public ViewAdapterBase(final ViewParent parent)
    {
        this.parent = parent;
    }
}
