/*
 * Exposes a search session's current result to whatever holds the session.
 */
package unnamed;

/** A search session's handle, such as a search field: it gives the session's current result. */
public interface SessionHandle
{
    SessionResult getResult();
}
