/*
 * Declares abstract getters for the source's copy and mode. It adds typed helpers that each
 * forward to the inherited recordChange, so that a boolean, int, enum or object property change is
 * recorded before it is made.
 */
package unnamed;

/**
 * Second level of the generated document-object classes (see LayerRef); an object that can be the
 * source a parameter refers to.
 */
public abstract class ModulationSource extends LayerRef implements SourceRef
{
    public abstract ModulationSource copyModulationSource();

    public abstract ModulationSource getModulationSource();

    public abstract ModeRef getModeRef();

    public abstract ModeRef getMode();

    /** Records, before the change, that the boolean property key of owner gets newValue. */
    protected void recordBooleanChange(final PropertyDescriptor key, final com.drarovan.ramona.core.ModelObject owner,
        final boolean newValue)
    {
        // owner is the core ModelObject, named in full because this package declares its own
        // ModelObject class.
        recordChange(key, owner, newValue);
    }

    /** Records, before the change, that the int property key of owner gets newValue. */
    protected void recordIntChange(final PropertyDescriptor key, final com.drarovan.ramona.core.ModelObject owner,
        final int newValue)
    {
        recordChange(key, owner, newValue);
    }

    /** Records, before the change, that the enum property key of owner gets newValue. */
    protected void recordEnumChange(final PropertyDescriptor key, final com.drarovan.ramona.core.ModelObject owner,
        final Enum<?> newValue)
    {
        recordChange(key, owner, newValue);
    }

    /** Records, before the change, that the object property key of owner gets newValue. */
    protected void recordObjectChange(final PropertyDescriptor key, final com.drarovan.ramona.core.ModelObject owner,
        final Object newValue)
    {
        recordChange(key, owner, newValue);
    }
}
