package unnamed;

/** The current result of a search session. */
public interface SessionResult
{
}
