/*
 * Singleton descriptor for music scale values. It registers the default field list from
 * ModelDescriptor, declares MusicScaleValue as its value class under the key name "value", and
 * reports itself as fixed and not hidden. getCurrentValue delegates to MusicScaleValue.getDefault,
 * while getValueModel constructs a new MusicScaleValue on every call.
 */
package unnamed;

import java.util.List;

import com.drarovan.ramona.core.ModelRef;

public class MusicScaleValueType extends ModelDescriptor {

    /**
     * This is the only instance, because the constructor is private; it passes a fixed name and a
     * numeric argument to the base.
     */
    public static final MusicScaleValueType INSTANCE = new MusicScaleValueType();

    private MusicScaleValueType() {
        super("music_scale_value_type", 5336);
    }

    @Override
    public void registerDefaults() {
        registerList(ModelDescriptor.DEFAULT_FIELDS);
    }

    @Override
    protected void registerList(List list) {
        super.registerList(list);
    }

    @Override
    public void unregisterAll() {
        super.unregisterAll();
    }

    @Override
    public Class getValueClass()
    {
        return MusicScaleValue.class;
    }

    protected MusicScaleValue createValue()
    {
        return new MusicScaleValue();
    }

    @Override
    public boolean isFixed()
    {
        return true;
    }

    public MusicScaleValue getValue()
    {
        return MusicScaleValue.getDefault();
    }

    @Override
    public boolean isHidden()
    {
        return false;
    }

    @Override
    public String getKeyName()
    {
        return "value";
    }

    @Override
    public ModelRef getCurrentValue()
    {
        return getValue();
    }

    @Override
    protected ModelRef getValueModel()
    {
        return createValue();
    }

}
