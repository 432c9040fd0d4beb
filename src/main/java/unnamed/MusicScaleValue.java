/*
 * getDefault always returns the one shared instance, and every instance reports
 * MusicScaleValueType.INSTANCE as its descriptor.
 */
package unnamed;

import com.drarovan.ramona.core.ModelRef;

/**
 * A music scale value; the default one is shared by the music-scale value type.
 */
public class MusicScaleValue extends ModelRef
{
    private static final MusicScaleValue shared = new MusicScaleValue();

    public static MusicScaleValue getDefault()
    {
        return shared;
    }

    @Override
    public BaseDescriptor getDescriptor()
    {
        return MusicScaleValueType.INSTANCE;
    }
}
