package unnamed;

/**
 * A model object seen as the owner of its properties.
 */
public interface PropertyOwner
{
}
