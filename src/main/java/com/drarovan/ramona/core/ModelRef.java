package com.drarovan.ramona.core;

/**
 * Base of the generated model classes: a tree node whose properties are observable.
 */
public abstract class ModelRef extends Controller
{
    /** How the object is named to a user: its class and id, unless the class has a name for it. */
    public String displayName()
    {
        return getDescriptor().getName() + " #" + getId();
    }
}
