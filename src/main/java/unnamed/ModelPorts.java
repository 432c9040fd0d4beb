/*
 * Lists, for one generated model object, the copy of the object at each of its seven levels and
 * then the descriptor at each level, so callers can pick whichever view their code is typed
 * against.
 */
package unnamed;

import com.drarovan.ramona.core.ChannelRef;
import com.drarovan.ramona.core.ModelRef;

/**
 * A generated model object (see ModelAdapter) seen as each level it stands for: the generated code
 * names the object's copy at every level and its descriptor at every level.
 */
public interface ModelPorts
{
    // the object at each level
    ChannelRef getCoreModel();

    Engine getEngine();

    BankRef getCoreAdapter();

    PadRef getCoreLink();

    ModulationSource getCoreHandle();

    LayerRef getCoreSink();

    ModelRef getCoreValue();

    // its descriptor at each level
    Descriptor getDescriptor();

    Binding getBinding();

    AtomBase getAdapter();

    StepRef getLink();

    ModeRef getHandle();

    TrackRef getSink();

    CurveSpec getSource();
}
