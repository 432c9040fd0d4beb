/*
 * A model node that takes its zone count from the Sampler above it, so it must sit under one.
 */
package unnamed;

import com.drarovan.flt.document.core.master.device.Sampler;
import com.drarovan.ramona.core.ModelRef;

/** Plays the zones of its sampler's resource component. */
public final class SamplePlayer extends ModelRef {
    private static final BaseDescriptor DESCRIPTOR = new BaseDescriptor("SamplePlayer", 19);

    @Override
    public BaseDescriptor getDescriptor() {
        return DESCRIPTOR;
    }

    /** How many zones it plays: those of what its sampler's component plays. */
    public int getZoneCount() {
        // Asks the nearest Sampler ancestor's source on every call; nothing is cached.
        return ancestor(Sampler.class).getSource().getZoneCount();
    }
}
