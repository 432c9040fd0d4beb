package unnamed;

/**
 * The node through which a Connectable is linked to others.
 */
public interface ConnectionNode
{
}
