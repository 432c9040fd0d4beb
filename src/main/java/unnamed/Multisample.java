/*
 * Wraps a sampler's zone list as a model object with one shared descriptor; the zone count is the
 * list's size.
 */
package unnamed;

import com.drarovan.ramona.core.ModelRef;

import java.util.List;

/** A multisample a sampler plays: its zones. */
public final class Multisample extends ModelRef implements SampleSource {
    private static final BaseDescriptor DESCRIPTOR = new BaseDescriptor("Multisample", 17);

    private final List<Zone> zones;

    public Multisample(List<Zone> zones) {
        this.zones = zones;
    }

    @Override
    public BaseDescriptor getDescriptor() {
        return DESCRIPTOR;
    }

    @Override
    public int getZoneCount() {
        return zones.size();
    }

    @Override
    public SampleSource copy() {
        // The copy shares the same zone list, so a change to the list shows in both.
        return new Multisample(zones);
    }
}
