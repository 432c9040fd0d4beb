/*
 * Stores four settings of a control atom and offers three ways to change each. A recording setter
 * passes the change to recordChange before writing the field, a ...Field setter only writes it,
 * and ObjectValue variants unwrap the value and forward to one of those two. The many level
 * accessors collapse onto two objects: every reference getter or copy returns this, and the
 * remaining type getters (descriptor, curve spec, track, mode, step, atom) return
 * ControlAtom.INSTANCE.
 */
package unnamed;

import com.drarovan.ramona.core.ChannelRef;
import com.drarovan.ramona.core.ModelRef;
import com.drarovan.ramona.core.ObjectState;

/**
 * The control atom's object (see {@link ControlAtom}): a preset identifier, a name, a short name
 * and whether it takes its name from what it controls. A setter records the change for undo; a
 * field setter only writes the value. The ObjectValue forms set it from the string or boolean the
 * value holds. It is the level of the generated document-object classes below BankRef (see
 * LayerRef): its level accessors are the object itself and the control atom.
 */
public class ParameterImpl extends BankRef implements ObjectState
{
    /**
     * Package-private, so code in this package can assign them directly and skip recordChange; the
     * strings start empty rather than null, so the getters return non-null until null is stored.
     */
    String presetIdentifier = "";
    String name = "";
    String shortName = "";
    boolean shouldInheritName;

    @Override
    public BaseDescriptor getDescriptor()
    {
        return ControlAtom.INSTANCE;
    }

    public String getPresetIdentifier()
    {
        return presetIdentifier;
    }

    public String getName()
    {
        return name;
    }

    public String getShortName()
    {
        return shortName;
    }

    public boolean getShouldInheritName()
    {
        return shouldInheritName;
    }

    /**
     * recordChange runs while the field still holds the old value. The new value is written only
     * after it returns, and if it throws, the field stays unchanged.
     */
    public void setPresetIdentifier(final String value)
    {
        recordChange(ControlAtom.INSTANCE.getPresetIdentifierParam(), this, value);
        presetIdentifier = value;
    }

    public void setName(final String value)
    {
        recordChange(ControlAtom.INSTANCE.getNameParam(), this, value);
        name = value;
    }

    public void setShortName(final String value)
    {
        recordChange(ControlAtom.INSTANCE.getShortNameParam(), this, value);
        shortName = value;
    }

    public void setShouldInheritName(final boolean value)
    {
        recordChange(ControlAtom.INSTANCE.getShouldInheritNameParam(), this, value);
        shouldInheritName = value;
    }

    public void setPresetIdentifierField(final String value)
    {
        presetIdentifier = value;
    }

    public void setNameField(final String value)
    {
        name = value;
    }

    public void setShortNameField(final String value)
    {
        shortName = value;
    }

    public void setShouldInheritNameField(final boolean value)
    {
        shouldInheritName = value;
    }

    /**
     * Casts the held value to String and writes through the field setter, so no change is
     * recorded; a non-String value throws ClassCastException, while null is stored as is.
     */
    public void setPresetIdentifierModulationField(final ObjectValue value)
    {
        setPresetIdentifierField((String) value.getValue());
    }

    public void setNameModulationField(final ObjectValue value)
    {
        setNameField((String) value.getValue());
    }

    public void setShortNameModulationField(final ObjectValue value)
    {
        setShortNameField((String) value.getValue());
    }

    /**
     * Same cast, but through the recording setter, so the change goes to recordChange first.
     */
    public void setPresetIdentifierModulation(final ObjectValue value)
    {
        setPresetIdentifier((String) value.getValue());
    }

    public void setNameModulation(final ObjectValue value)
    {
        setName((String) value.getValue());
    }

    public void setShortNameModulation(final ObjectValue value)
    {
        setShortName((String) value.getValue());
    }

    /**
     * For the boolean the names differ: ModulationValue writes the field only, and
     * ModulationTarget below records the change. The Boolean cast is unboxed to boolean, so a null
     * value throws NullPointerException and nothing is written.
     */
    public void setShouldInheritNameModulationValue(final ObjectValue value)
    {
        setShouldInheritNameField((Boolean) value.getValue());
    }

    public void setShouldInheritNameModulationTarget(final ObjectValue value)
    {
        setShouldInheritName((Boolean) value.getValue());
    }

    /**
     * The copy and get forms return this, not a new object, so a change made through a "copy" is a
     * change to this object.
     */
    @Override
    public ChannelRef copyChannelRef()
    {
        return this;
    }

    @Override
    public ChannelRef getChannelRef()
    {
        return this;
    }

    @Override
    public ModelRef copyModelRef()
    {
        return this;
    }

    @Override
    public ModelRef getModel()
    {
        return this;
    }

    @Override
    public LayerRef copyLayerRef()
    {
        return this;
    }

    @Override
    public LayerRef getLayer()
    {
        return this;
    }

    @Override
    public ModulationSource copyModulationSource()
    {
        return this;
    }

    @Override
    public ModulationSource getModulationSource()
    {
        return this;
    }

    @Override
    public PadRef copyPadRef()
    {
        return this;
    }

    @Override
    public PadRef getPad()
    {
        return this;
    }

    @Override
    public BankRef copyBankRef()
    {
        return this;
    }

    @Override
    public BankRef getBank()
    {
        return this;
    }

    public ParameterImpl getParameter()
    {
        return this;
    }

    /**
     * Every descriptor-side view, whatever interface it is typed as, is the single
     * ControlAtom.INSTANCE, the same object getDescriptor returns.
     */
    @Override
    public BaseDescriptor getBaseDescriptor()
    {
        return ControlAtom.INSTANCE;
    }

    @Override
    public BaseDescriptor getOwnerDescriptor()
    {
        return ControlAtom.INSTANCE;
    }

    @Override
    public CurveSpec getCurveSpec()
    {
        return ControlAtom.INSTANCE;
    }

    @Override
    public TrackRef getTrackRef()
    {
        return ControlAtom.INSTANCE;
    }

    @Override
    public TrackRef getTrack()
    {
        return ControlAtom.INSTANCE;
    }

    @Override
    public ModeRef getModeRef()
    {
        return ControlAtom.INSTANCE;
    }

    @Override
    public ModeRef getMode()
    {
        return ControlAtom.INSTANCE;
    }

    @Override
    public StepRef getStepRef()
    {
        return ControlAtom.INSTANCE;
    }

    @Override
    public StepRef getStep()
    {
        return ControlAtom.INSTANCE;
    }

    @Override
    public AtomBase getAtomBase()
    {
        return ControlAtom.INSTANCE;
    }

    @Override
    public AtomBase getAtom()
    {
        return ControlAtom.INSTANCE;
    }
}
