/*
 * Abstract action tied to one host object, which is set once at construction and read through
 * getHost.
 */
package com.drarovan.ramona.core;

/** An action carried out on the host it was made for. */
public abstract class HostAction
{
    private final Object host;

    protected HostAction(final Object host)
    {
        this.host = host;
    }

    public Object getHost()
    {
        return host;
    }
}
