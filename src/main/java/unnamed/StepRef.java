/*
 * Adds nothing to ModeRef; its constructor passes the name and id straight up.
 */
package unnamed;

/**
 * Third level of the descriptors of the generated document-object classes (see LayerRef).
 */
public abstract class StepRef extends ModeRef
{
    protected StepRef(final String name, final int id)
    {
        super(name, id);
    }
}
