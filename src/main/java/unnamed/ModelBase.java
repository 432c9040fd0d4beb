/*
 * Adds registerReference, the hook a strong reference property calls after linking a child; by
 * default it just hands the child to adoptChild, and subclasses may override it.
 */
package unnamed;

/**
 * A level of the generated model objects that can be shown (see ParameterBase3) which own the
 * objects their strong reference properties refer to.
 */
public abstract class ModelBase extends BaseObject
{
    /**
     * Called after a strong reference property got child and child got this object as owner (see
     * BaseObject.adoptChild).
     */
    protected void registerReference(final ValueSource child)
    {
        adoptChild(child);
    }
}
