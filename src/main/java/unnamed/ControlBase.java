/*
 * Maps each accessor of a broad reference interface onto one of two sources: the control returned
 * by the abstract getControl(), or getUnavailableControl(), which throws IllegalStateException.
 * Subclasses supply getControl(). The accessors routed to getUnavailableControl() fail on every
 * call unless a subclass overrides that method. So one control object answers as channel, button,
 * parameter, bank, pad, layer and model reference, among others.
 */
package unnamed;

import com.drarovan.ramona.core.ChannelRef;
import com.drarovan.ramona.core.ModelRef;

public abstract class ControlBase extends BaseControl implements ControlSource
{

    protected ControlBase()
    {
        super();
    }

    /**
     * Empty and final, so subclasses cannot add setup here.
     */
    protected final void initialize()
    {
    }

    public abstract ControlView getControl();

    /**
     * Backs every accessor below that has no control to return; overriding it changes all of them
     * at once.
     */
    public NullView getUnavailableControl()
    {
        throw new IllegalStateException();
    }

    @Override
    public BaseDescriptor getBaseDescriptor()
    {
        return getUnavailableControl();
    }

    @Override
    public ChannelRef getRamonaChannel()
    {
        return getControl();
    }

    @Override
    public ControlLookup getControlLookup()
    {
        return getUnavailableControl();
    }

    @Override
    public BaseControl getBaseControl()
    {
        return getControl();
    }

    @Override
    public ButtonRef getButtonRef()
    {
        return getControl();
    }

    @Override
    public ParamRef getParamRef()
    {
        return getUnavailableControl();
    }

    @Override
    public ControlAtom getControlAtom()
    {
        return getUnavailableControl();
    }

    @Override
    public ParameterImpl getParameter()
    {
        return getControl();
    }

    @Override
    public AtomBase getAtomBase()
    {
        return getUnavailableControl();
    }

    @Override
    public BankRef getBankRef()
    {
        return getControl();
    }

    @Override
    public StepRef getStepRef()
    {
        return getUnavailableControl();
    }

    @Override
    public PadRef getPadRef()
    {
        return getControl();
    }

    @Override
    public ModeRef getModeRef()
    {
        return getUnavailableControl();
    }

    @Override
    public ModulationSource getModulationSource()
    {
        return getControl();
    }

    @Override
    public TrackRef getTrackRef()
    {
        return getUnavailableControl();
    }

    @Override
    public LayerRef getLayerRef()
    {
        return getControl();
    }

    @Override
    public ModelRef getModelRef()
    {
        return getControl();
    }

    @Override
    public CurveSpec getCurveSpec()
    {
        return getUnavailableControl();
    }

    @Override
    public Object clone()
    {
        // Returns the control from getControl(), not a copy of this object.
        return getControl();
    }
}
