/*
 * Base adapter whose getters each return one of two objects. The DefaultValues singleton answers
 * the descriptor, binding, adapter, link, handle, sink and source getters. The core model,
 * resolved through the ModelRegistry, answers the core-side getters, the engine and clone. getCore
 * repeats the registry lookup on every call instead of storing a reference, so each core getter
 * reflects the registry's current mapping. The constructor and reset hold no state.
 */
package unnamed;

import com.drarovan.ramona.core.ChannelRef;
import com.drarovan.ramona.core.ModelRef;

public abstract class ModelAdapter extends Engine implements ModelPorts {

    protected ModelAdapter() {
    }

    protected final void reset() {
    }

    public CoreModel getCore() {
        return (CoreModel) com.drarovan.ramona.core.ModelRegistry.getInstance().resolve((CoreModel) this);
    }

    public DefaultValues getDefaultValue() {
        return DefaultValues.INSTANCE;
    }

    @Override
    public Descriptor getDescriptor() {
        return getDefaultValue();
    }

    @Override
    public ChannelRef getCoreModel() {
        return getCore();
    }

    @Override
    public Binding getBinding() {
        return getDefaultValue();
    }

    @Override
    public Engine getEngine() {
        return getCore();
    }

    @Override
    public AtomBase getAdapter() {
        return getDefaultValue();
    }

    @Override
    public BankRef getCoreAdapter() {
        return getCore();
    }

    @Override
    public StepRef getLink() {
        return getDefaultValue();
    }

    @Override
    public PadRef getCoreLink() {
        return getCore();
    }

    @Override
    public ModeRef getHandle() {
        return getDefaultValue();
    }

    @Override
    public ModulationSource getCoreHandle() {
        return getCore();
    }

    @Override
    public TrackRef getSink() {
        return getDefaultValue();
    }

    @Override
    public LayerRef getCoreSink() {
        return getCore();
    }

    @Override
    public ModelRef getCoreValue() {
        return getCore();
    }

    @Override
    public CurveSpec getSource() {
        return getDefaultValue();
    }

    @Override
    public Object clone() {
        return getCore();
    }
}
