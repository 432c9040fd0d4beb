package unnamed;

/** An event of a document that a track's view hands on (see EventDispatcher). */
public interface DocEvent
{
}
