/*
 * Value type for a property's numeric id with an optional key name. Equality and hashing use only
 * the number, so PropertyId(7, "gain") equals PropertyId(7), and the name appears only in
 * toString, for example "gain (7)".
 */
package com.drarovan.base.serial;

/**
 * The id under which a property of a stored object is written to a document, with the property's
 * key where one is known. Two ids are equal when their numbers are.
 */
public final class PropertyId
{
    private final int id;
    private final String name;

    public PropertyId(final int id)
    {
        this(id, null);
    }

    public PropertyId(final int id, final String name)
    {
        this.id = id;
        this.name = name;
    }

    @Override
    public boolean equals(final Object other)
    {
        return other instanceof PropertyId && ((PropertyId) other).id == this.id;
    }

    @Override
    public int hashCode()
    {
        return this.id;
    }

    @Override
    public String toString()
    {
        // Exception messages show the id through this, as "7" when there is no name or as "gain
        // (7)".
        return this.name == null ? Integer.toString(this.id) : this.name + " (" + this.id + ")";
    }
}
