/*
 * Makes shallow copies of model objects by reflection, through one shared instance that every
 * accessor returns. copy builds a new instance through the no-argument constructor, then walks the
 * class chain from the object's own class upward and copies each instance field. It stops at
 * Controller, ModelObject or Object, so the fields those classes declare keep their defaults in
 * the copy. All the alias methods delegate to copy.
 */
package com.drarovan.ramona.core;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Makes copies of model objects: a new instance of the same class (through its no-argument
 * constructor) with the same field values. The copy is in no tree: it has no parent, no id and
 * is not disposed.
 */
public final class ModelRegistry
{
    /**
     * Created once when the class loads, so getInstance, instance and current all return this same
     * object.
     */
    private static final ModelRegistry instance = new ModelRegistry();

    private ModelRegistry()
    {
    }

    public static ModelRegistry getInstance()
    {
        return instance;
    }

    /** Same as getInstance. */
    public static ModelRegistry instance()
    {
        return instance;
    }

    /** Same as getInstance. */
    public static ModelRegistry current()
    {
        return instance;
    }

    /** Same as copy. */
    public <T> T resolve(final T object)
    {
        return copy(object);
    }

    /** Same as copy. */
    public <T> T lookup(final T object)
    {
        return copy(object);
    }

    /** Same as copy. */
    public <T> T copyOf(final T object)
    {
        return copy(object);
    }

    /** Same as copy. */
    public <T> T duplicate(final T object)
    {
        return copy(object);
    }

    /** Same as copy. */
    public <T> T get(final T object)
    {
        return copy(object);
    }

    @SuppressWarnings("unchecked")
    public <T> T copy(final T object)
    {
        try
        {
            // Any access level is accepted, as setAccessible follows. A class without a
            // no-argument constructor fails here with NoSuchMethodException, which the catch turns
            // into IllegalArgumentException. A null object throws NullPointerException before
            // that.
            final Constructor<?> constructor = object.getClass().getDeclaredConstructor();
            constructor.setAccessible(true);
            final Object copy = constructor.newInstance();
            // Controller and ModelObject hold the place in a tree, which the copy does not share.
            for (Class<?> type = object.getClass(); type != Controller.class && type != ModelObject.class
                && type != Object.class; type = type.getSuperclass())
                for (Field field : type.getDeclaredFields())
                    if (!Modifier.isStatic(field.getModifiers()))
                    {
                        field.setAccessible(true);
                        // Copies references rather than the objects they point to, so a reference
                        // field of the copy points at the same object as the original's field.
                        field.set(copy, field.get(object));
                    }
            return (T) copy;
        } catch (ReflectiveOperationException e)
        {
            throw new IllegalArgumentException("cannot copy " + object.getClass().getName(), e);
        }
    }
}
