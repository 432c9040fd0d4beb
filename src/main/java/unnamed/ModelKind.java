package unnamed;

/**
 * The kind of a {@link ModelComponent}.
 */
public interface ModelKind
{
}
