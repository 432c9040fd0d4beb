/*
 * Unchecked, so no throws clause is needed; its message describes the broken state.
 */
package com.drarovan.ramona.core;

/** A state the program never should reach: a fault of the program, not of its input. */
public class ProgramError extends RuntimeException
{
    public ProgramError(final String message)
    {
        super(message);
    }
}
