package com.drarovan.flt.document.core.master.device;

import com.drarovan.flt.document.core.master.Document;
import com.drarovan.flt.packaging.core.DeviceIds;

import java.util.List;

import unnamed.SamplerSource;

/**
 * The sampler: plays the sample of its source.
 */
public class Sampler extends Device {
    private final SamplerSource source = new SamplerSource();

    Sampler(DeviceIds.Descriptor device) {
        super(device);
        Document.adopt(this, "source", source);
    }

    public SamplerSource getSource() {
        return source;
    }

    @Override
    protected List<SamplerSource> getComponents() {
        return List.of(source);
    }
}
