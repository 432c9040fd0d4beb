/*
 * Creates a source and a player with the device and adopts them into the document as "source" and
 * "player". getComponents lists them in that same order, but only the source has a getter of its
 * own.
 */
package com.drarovan.flt.document.core.master.device;

import com.drarovan.flt.document.core.master.Document;
import com.drarovan.flt.packaging.core.DeviceIds;
import com.drarovan.ramona.core.ModelRef;

import java.util.List;

import unnamed.SamplerSource;

/**
 * The sampler (and the multisampler): its player plays what its source holds.
 */
public class Sampler extends Device {
    private final SamplerSource source = new SamplerSource();
    /**
     * Built with no arguments, so it does not get the sampler's descriptor.
     */
    private final PlayerDevice player = new PlayerDevice();

    Sampler(DeviceIds.Descriptor device) {
        super(device);
        Document.adopt(this, "source", source);
        Document.adopt(this, "player", player);
    }

    public SamplerSource getSource() {
        return source;
    }

    @Override
    public List<ModelRef> getComponents() {
        return List.of(source, player);
    }
}
