/*
 * Filters messages down to model events: onMessage passes each ModelEvent to onEvent and ignores
 * every other message, including null.
 */
package com.drarovan.ramona.core;

/**
 * A MessageListener of model events: each message that is a model event is handed on to onEvent,
 * other messages are not its business.
 */
public abstract class ModelListener extends MessageListener
{
    @Override
    protected void onMessage(final Message message)
    {
        if (message instanceof ModelEvent event)
            onEvent(event);
    }

    protected abstract void onEvent(ModelEvent event);
}
