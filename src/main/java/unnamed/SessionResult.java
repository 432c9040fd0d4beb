package unnamed;

/** The current result of a search session: the zones a multisample editor's search shows, and their selection. */
public interface SessionResult extends ZoneSelector
{
}
