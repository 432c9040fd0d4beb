/*
 * Value type for a class's numeric id with an optional display name. Equality and hashing use only
 * the number, so new ClassId(3, "Clip") equals new ClassId(3), and the name appears only in
 * toString.
 */
package com.drarovan.base.serial;

/**
 * The id under which a class of stored objects is written to a document, with the class's type
 * name where one is known. Two ids are equal when their numbers are.
 */
public final class ClassId
{
    private final int id;
    private final String name;

    public ClassId(final int id)
    {
        this(id, null);
    }

    public ClassId(final int id, final String name)
    {
        this.id = id;
        this.name = name;
    }

    public int getId()
    {
        return this.id;
    }

    @Override
    public boolean equals(final Object other)
    {
        return other instanceof ClassId && ((ClassId) other).id == this.id;
    }

    @Override
    public int hashCode()
    {
        return this.id;
    }

    @Override
    public String toString()
    {
        // Gives "3" when there is no name and "Clip (3)" when there is one.
        return this.name == null ? Integer.toString(this.id) : this.name + " (" + this.id + ")";
    }
}
