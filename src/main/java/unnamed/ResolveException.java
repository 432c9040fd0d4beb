/*
 * A checked exception that carries only a message.
 */
package unnamed;

/**
 * Thrown when a resource URI stands for no entry a resolver knows.
 */
public class ResolveException extends Exception
{
    public ResolveException(final String message)
    {
        super(message);
    }
}
