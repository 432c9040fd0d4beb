/*
 * Model reference for the settings of a clip's note lane; its descriptor is always ClipNoteLane's
 * INSTANCE.
 */
package unnamed;

import com.drarovan.ramona.core.ModelRef;

/**
 * The settings of a note lane inside a timeline clip.
 */
public class LaneSettings extends ModelRef
{
    @Override
    public BaseDescriptor getDescriptor()
    {
        return ClipNoteLane.INSTANCE;
    }
}
