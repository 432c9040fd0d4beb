package com.drarovan.flt.document.core.master.device;

import com.drarovan.ramona.core.ChannelRef;
import com.drarovan.ramona.core.ModelRef;

import unnamed.BaseDescriptor;
import unnamed.CurveSpec;
import unnamed.LayerRef;
import unnamed.ModeRef;
import unnamed.ModulationSource;
import unnamed.TrackRef;

/**
 * The signal a modulator puts out: one modulation source of a ModulatorNode. Its level accessors
 * are the object itself and its descriptor.
 */
public class ModulatorOutput extends ModulationSource
{
    static final ModeRef DESCRIPTOR = new ModeRef("modulator_output", 0) {
    };

    @Override
    public BaseDescriptor getDescriptor()
    {
        return DESCRIPTOR;
    }

    @Override
    public ChannelRef copyChannelRef()
    {
        return this;
    }

    @Override
    public ModelRef copyModelRef()
    {
        return this;
    }

    @Override
    public LayerRef copyLayerRef()
    {
        return this;
    }

    @Override
    public ChannelRef getChannelRef()
    {
        return this;
    }

    @Override
    public ModelRef getModel()
    {
        return this;
    }

    @Override
    public LayerRef getLayer()
    {
        return this;
    }

    @Override
    public BaseDescriptor getBaseDescriptor()
    {
        return DESCRIPTOR;
    }

    @Override
    public BaseDescriptor getOwnerDescriptor()
    {
        return DESCRIPTOR;
    }

    @Override
    public CurveSpec getCurveSpec()
    {
        return DESCRIPTOR;
    }

    @Override
    public TrackRef getTrackRef()
    {
        return DESCRIPTOR;
    }

    @Override
    public TrackRef getTrack()
    {
        return DESCRIPTOR;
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
    public ModeRef getModeRef()
    {
        return DESCRIPTOR;
    }

    @Override
    public ModeRef getMode()
    {
        return DESCRIPTOR;
    }
}
