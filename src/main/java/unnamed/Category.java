package unnamed;

/**
 * The descriptor level of a model object's category (see AbstractAutomationParam).
 */
public interface Category
{
}
