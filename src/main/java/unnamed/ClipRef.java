package unnamed;

/**
 * An ObservableItem seen as the reference to a clip.
 */
public interface ClipRef extends Definition
{
}
