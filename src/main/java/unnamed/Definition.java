package unnamed;

/**
 * An ObservableItem seen as a definition.
 */
public interface Definition
{
}
