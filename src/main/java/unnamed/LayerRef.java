/*
 * Declares, for each generated level, the copy and descriptor accessors its subclasses must
 * supply. It adds two aliases that forward to the abstract accessors, so each subclass implements
 * one name and serves both.
 */
package unnamed;

import com.drarovan.ramona.core.ChannelRef;
import com.drarovan.ramona.core.ModelRef;

/**
 * First level of the generated document-object classes below ModelObject. Each level of this chain
 * (LayerRef, ModulationSource, PadRef, BankRef) gives the object a copy accessor typed as that level
 * and a descriptor accessor typed as the matching descriptor level (TrackRef, ModeRef, StepRef,
 * AtomBase). The generated subclasses name these accessors differently, one naming per class; the
 * levels declare every naming.
 */
public abstract class LayerRef extends ModelObject
{
    // copies of the object
    public abstract ChannelRef copyChannelRef();

    public abstract ModelRef copyModelRef();

    public abstract LayerRef copyLayerRef();

    public abstract ChannelRef getChannelRef();

    /**
     * getModel and getLayer are what the aliases below forward to.
     */
    public abstract ModelRef getModel();

    public abstract LayerRef getLayer();

    /** Same as getModel. */
    public ModelRef getModelRef()
    {
        // Forwards, so a subclass implements only getModel to serve both names.
        return getModel();
    }

    /** Same as getLayer. */
    public LayerRef getLayerRef()
    {
        // Forwards, so a subclass implements only getLayer to serve both names.
        return getLayer();
    }

    // descriptors of the object
    public abstract BaseDescriptor getBaseDescriptor();

    public abstract BaseDescriptor getOwnerDescriptor();

    public abstract CurveSpec getCurveSpec();

    public abstract TrackRef getTrackRef();

    public abstract TrackRef getTrack();
}
