/*
 * A single mutable slot. getValue returns null until setValue is called, and null can also be set.
 */
package com.drarovan.ramona.core;

/** The slot a model property keeps its value in; empty until a value is set. */
public class ValueStore
{
    private Object value;

    public Object getValue()
    {
        return value;
    }

    public void setValue(final Object value)
    {
        this.value = value;
    }
}
