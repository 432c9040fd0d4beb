/*
 * Gives device-model nodes a name that anyone can read and only subclasses or this package can
 * set; setting it records no undo change.
 */
package com.drarovan.flt.document.core.master.device;

import com.drarovan.ramona.core.ModelRef;

/**
 * An element of the device model that has a name (see StreamDeviceBase).
 */
public abstract class NamedElement extends ModelRef
{
    private String name;

    public String getName()
    {
        return name;
    }

    protected void setName(final String name)
    {
        this.name = name;
    }
}
