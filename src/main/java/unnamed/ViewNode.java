package unnamed;

/**
 * A level of the model objects that can be shown (see BaseObject): view settings build on it.
 */
public abstract class ViewNode extends BaseObject
{
}
