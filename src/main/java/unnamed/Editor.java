package unnamed;

/**
 * An ObservableItem seen as the object an editor changes.
 */
public interface Editor
{
}
