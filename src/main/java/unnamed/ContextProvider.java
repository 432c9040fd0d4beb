package unnamed;

/**
 * An object of the model that can be shown (see BaseObject), seen as the context its parts are
 * found in.
 */
public interface ContextProvider
{
}
