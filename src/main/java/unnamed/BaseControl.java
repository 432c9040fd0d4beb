/*
 * The protected constructor fixes the ButtonRef start value of every control at 0.
 */
package unnamed;

/**
 * The level of the generated document-object classes below ButtonRef (see LayerRef), whose
 * descriptor level is ControlLookup. A control starts at 0.
 */
public abstract class BaseControl extends ButtonRef
{
    protected BaseControl()
    {
        super(0);
    }
}
