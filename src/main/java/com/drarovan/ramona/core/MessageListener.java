/*
 * Abstract receiver; each subclass defines what onMessage does with a message.
 */
package com.drarovan.ramona.core;

/**
 * Receives messages; each listener decides what to do with one (see master.MasterNoOpListener,
 * which drops them).
 */
public abstract class MessageListener
{
    protected abstract void onMessage(Message message);
}
