/*
 * Unchecked, so callers need not declare it; the message and cause pass to RuntimeException.
 */
package unnamed;

/** An insertion point could not read or put what it was given. */
public class InsertException extends RuntimeException
{
    public InsertException(final String message, final Throwable cause)
    {
        super(message, cause);
    }
}
