/*
 * On/off setting with a name, an initial value and a current value. Initialize copies the initial
 * value into the current one. Subclasses change the value through setValue and announce the change
 * with valueChanged, which runs the listeners in the order they were added.
 */
package com.drarovan.nitro;

import java.util.ArrayList;
import java.util.List;

/**
 * A named on/off setting of the compiled program. The value starts as the initial value when the
 * setting is initialized; listeners hear of every change.
 */
abstract class BooleanSetting
{
    public String getName()
    {
        return this.name;
    }


    void setName (final String name)
    {
        this.name = name;
    }


    /**
     * The name as it is written in Nitro source.
     */
    String getIdentifier()
    {
        return this.name;
    }


    void setInitialValue (final boolean value)
    {
        this.initialValue = value;
    }


    void initialize()
    {
        this.value = this.initialValue;
    }


    public boolean getValue()
    {
        return this.value;
    }


    protected void setValue (final boolean value)
    {
        // Does not notify; listeners run only when the subclass also calls valueChanged.
        this.value = value;
    }


    public void addListener (final Runnable listener)
    {
        this.listeners.add (listener);
    }


    protected void valueChanged()
    {
        for (final Runnable listener : this.listeners)
            listener.run();
    }

    private String name;
    private boolean initialValue;
    /**
     * False until initialize runs, whatever the initial value is.
     */
    private boolean value;
    private final List<Runnable> listeners = new ArrayList<>();
}
