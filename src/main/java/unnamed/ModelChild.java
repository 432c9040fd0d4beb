package unnamed;

/**
 * An indexed child of a {@link ModelComponent}.
 */
public interface ModelChild
{
}
