/*
 * Checked exception carrying only a message, so every caller of an invariant check must handle or
 * declare it.
 */
package com.drarovan.ramona.core;

/**
 * Thrown by a model object's invariant check when its state is inconsistent.
 */
public class InvariantFailedException extends Exception
{
    public InvariantFailedException(final String message)
    {
        super(message);
    }
}
