/*
 * A grid sampler's player module with two read-only settings: freezePlayhead starts false,
 * playMode starts null, and the class has getters only.
 */
package unnamed;

import com.drarovan.ramona.core.ModelRef;

/**
 * The sample player module of a grid sampler: whether its playheads are frozen, and its play mode
 * (none until it is read from a project that holds one).
 */
public class SamplerModule extends ModelRef {
    private static final BaseDescriptor DESCRIPTOR = new BaseDescriptor("SamplerModule", 15);

    private boolean freezePlayhead;
    /**
     * Null until assigned, so callers must allow for it.
     */
    private SamplerPlayMode playMode;

    @Override
    public BaseDescriptor getDescriptor() {
        return DESCRIPTOR;
    }

    public boolean isFreezePlayhead() {
        return freezePlayhead;
    }

    public SamplerPlayMode getPlayMode() {
        return playMode;
    }
}
