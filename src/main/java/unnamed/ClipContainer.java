package unnamed;

/** A model node that holds clips: the items under it sit in a clip. */
public interface ClipContainer
{
}
