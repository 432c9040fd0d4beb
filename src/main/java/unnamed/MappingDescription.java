/*
 * Immutable pairing of a target model object with its mapping spec; both are stored as given, and
 * null is not rejected.
 */
package unnamed;

import com.drarovan.ramona.core.ModelObject;

/**
 * A MIDI mapping: the model object a message controls and how (its spec).
 */
public class MappingDescription
{
    private final ModelObject target;
    private final MappingSpec spec;

    public MappingDescription(final ModelObject target, final MappingSpec spec)
    {
        this.target = target;
        this.spec = spec;
    }

    public ModelObject getTarget()
    {
        return target;
    }

    public MappingSpec getSpec()
    {
        return spec;
    }
}
