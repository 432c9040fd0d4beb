/*
 * Answers every inherited accessor by delegating to the short accessor of the same level
 * (channelRef, modelRef, layerRef, baseDescriptor and so on). Each level is therefore reachable
 * under two or more names, and they all give what that one accessor returns. A copy method returns
 * exactly what the matching get method returns, since both call the same accessor.
 */
package unnamed;

import com.drarovan.ramona.core.ChannelRef;
import com.drarovan.ramona.core.ModelRef;

/**
 * Note settings with enabled, chord type, count, velocity and muted: the class the generated
 * AbstractNoteSettings stands for; the registry resolves such settings to a NoteSettings. The
 * accessors of its levels hand on to the ones AbstractNoteSettings names.
 */
public abstract class NoteSettings extends AbstractNoteSettings
{
    @Override
    public ChannelRef copyChannelRef()
    {
        return channelRef();
    }

    @Override
    public ModelRef copyModelRef()
    {
        return modelRef();
    }

    @Override
    public LayerRef copyLayerRef()
    {
        return layerRef();
    }

    @Override
    public ChannelRef getChannelRef()
    {
        return channelRef();
    }

    @Override
    public ModelRef getModel()
    {
        return modelRef();
    }

    @Override
    public LayerRef getLayer()
    {
        return layerRef();
    }

    @Override
    public BaseDescriptor getBaseDescriptor()
    {
        return baseDescriptor();
    }

    @Override
    public BaseDescriptor getOwnerDescriptor()
    {
        // The owner descriptor and the base descriptor come from the same accessor, so at this
        // level they are one object.
        return baseDescriptor();
    }

    @Override
    public CurveSpec getCurveSpec()
    {
        return curveSpec();
    }

    @Override
    public TrackRef getTrackRef()
    {
        return trackRef();
    }

    @Override
    public TrackRef getTrack()
    {
        // Likewise getTrack and getTrackRef share trackRef, and getMode and getModeRef below share
        // modeRef.
        return trackRef();
    }

    @Override
    public ModulationSource copyModulationSource()
    {
        return modulationSource();
    }

    @Override
    public ModulationSource getModulationSource()
    {
        return modulationSource();
    }

    @Override
    public ModeRef getModeRef()
    {
        return modeRef();
    }

    @Override
    public ModeRef getMode()
    {
        return modeRef();
    }
}
