package unnamed;

/**
 * A model object that actions are made for (see ChainAction).
 */
public interface ActionOwner
{
}
