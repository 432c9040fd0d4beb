package unnamed;

/** A parameter that picks its automation lane on a track (see TrackNode.getAt), by its id. */
public interface ClipSelector extends Automatable
{
}
