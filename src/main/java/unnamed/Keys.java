package unnamed;

/**
 * The descriptor of a parameter model class built on AbstractParameter: the keys of its properties,
 * shared by all its instances. It also serves as the spec of its value curve. The target, the two
 * sockets and the mapping are owned by the parameter.
 */
public final class Keys extends BaseDescriptor implements CurveSpec
{
    public static final Keys INSTANCE = new Keys();

    private final PropertyDescriptor name = new PropertyDescriptor("name");
    private final PropertyDescriptor metadata = new PropertyDescriptor("metadata");
    private final PropertyDescriptor active = new PropertyDescriptor("active");
    private final PropertyDescriptor bypassed = new PropertyDescriptor("bypassed");
    private final PropertyDescriptor target = new PropertyDescriptor("target", ReferenceStrength.STRONG, null, null);
    private final PropertyDescriptor label = new PropertyDescriptor("label");
    private final PropertyDescriptor choices = new PropertyDescriptor("choices");
    private final PropertyDescriptor unit = new PropertyDescriptor("unit");
    private final PropertyDescriptor scale = new PropertyDescriptor("scale");
    private final PropertyDescriptor gain = new PropertyDescriptor("gain");
    private final PropertyDescriptor hidden = new PropertyDescriptor("hidden");
    private final PropertyDescriptor primary = new PropertyDescriptor("primary", ReferenceStrength.STRONG, null, null);
    private final PropertyDescriptor pinned = new PropertyDescriptor("pinned");
    private final PropertyDescriptor mapping = new PropertyDescriptor("mapping", ReferenceStrength.STRONG, null, null);
    private final PropertyDescriptor recording = new PropertyDescriptor("recording");
    private final PropertyDescriptor armed = new PropertyDescriptor("armed");
    private final PropertyDescriptor description = new PropertyDescriptor("description");
    private final PropertyDescriptor soloed = new PropertyDescriptor("soloed");
    private final PropertyDescriptor secondary = new PropertyDescriptor("secondary", ReferenceStrength.STRONG, null, null);
    private final PropertyDescriptor readOnly = new PropertyDescriptor("readOnly");
    private final PropertyDescriptor displayName = new PropertyDescriptor("displayName");
    private final PropertyDescriptor automated = new PropertyDescriptor("automated");
    private final PropertyDescriptor suffix = new PropertyDescriptor("suffix");
    private final PropertyDescriptor expanded = new PropertyDescriptor("expanded");
    private final PropertyDescriptor tooltip = new PropertyDescriptor("tooltip");
    private final PropertyDescriptor touched = new PropertyDescriptor("touched");
    private final PropertyDescriptor index = new PropertyDescriptor("index");
    private final PropertyDescriptor mapped = new PropertyDescriptor("mapped");
    private final PropertyDescriptor depth = new PropertyDescriptor("depth");
    private final PropertyDescriptor dirty = new PropertyDescriptor("dirty");
    private final PropertyDescriptor offset = new PropertyDescriptor("offset");

    private Keys()
    {
        super("parameter", 0);
    }

    public PropertyDescriptor getNameKey()
    {
        return name;
    }

    public PropertyDescriptor getMetadataKey()
    {
        return metadata;
    }

    public PropertyDescriptor getActiveKey()
    {
        return active;
    }

    public PropertyDescriptor getBypassedKey()
    {
        return bypassed;
    }

    public PropertyDescriptor getTargetKey()
    {
        return target;
    }

    public PropertyDescriptor getLabelKey()
    {
        return label;
    }

    public PropertyDescriptor getChoicesKey()
    {
        return choices;
    }

    public PropertyDescriptor getUnitKey()
    {
        return unit;
    }

    public PropertyDescriptor getScaleKey()
    {
        return scale;
    }

    public PropertyDescriptor getGainKey()
    {
        return gain;
    }

    public PropertyDescriptor getHiddenKey()
    {
        return hidden;
    }

    public PropertyDescriptor getPrimaryKey()
    {
        return primary;
    }

    public PropertyDescriptor getPinnedKey()
    {
        return pinned;
    }

    public PropertyDescriptor getMappingKey()
    {
        return mapping;
    }

    public PropertyDescriptor getRecordingKey()
    {
        return recording;
    }

    public PropertyDescriptor getArmedKey()
    {
        return armed;
    }

    public PropertyDescriptor getDescriptionKey()
    {
        return description;
    }

    public PropertyDescriptor getSoloedKey()
    {
        return soloed;
    }

    public PropertyDescriptor getSecondaryKey()
    {
        return secondary;
    }

    public PropertyDescriptor getReadOnlyKey()
    {
        return readOnly;
    }

    public PropertyDescriptor getDisplayNameKey()
    {
        return displayName;
    }

    public PropertyDescriptor getAutomatedKey()
    {
        return automated;
    }

    public PropertyDescriptor getSuffixKey()
    {
        return suffix;
    }

    public PropertyDescriptor getExpandedKey()
    {
        return expanded;
    }

    public PropertyDescriptor getTooltipKey()
    {
        return tooltip;
    }

    public PropertyDescriptor getTouchedKey()
    {
        return touched;
    }

    public PropertyDescriptor getIndexKey()
    {
        return index;
    }

    public PropertyDescriptor getMappedKey()
    {
        return mapped;
    }

    public PropertyDescriptor getDepthKey()
    {
        return depth;
    }

    public PropertyDescriptor getDirtyKey()
    {
        return dirty;
    }

    public PropertyDescriptor getOffsetKey()
    {
        return offset;
    }
}
