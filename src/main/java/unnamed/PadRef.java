/*
 * Declares abstract accessors only. getPadRef delegates to getPad, so overriding getPad changes
 * both.
 */
package unnamed;

/**
 * Third level of the generated document-object classes (see LayerRef).
 */
public abstract class PadRef extends ModulationSource
{
    public abstract PadRef copyPadRef();

    public abstract PadRef getPad();

    /** Same as getPad. */
    public PadRef getPadRef()
    {
        return getPad();
    }

    public abstract StepRef getStepRef();

    public abstract StepRef getStep();
}
