/*
 * Describes a parameter class through three keys whose readers and writers cast their target to
 * AbstractParameter7. Unlike the singleton descriptors, it takes its name and id at construction,
 * and each instance builds its own key objects.
 */
package unnamed;

/**
 * The descriptor of a parameter class built on AbstractParameter7: the keys of its ref, object and
 * numeric values, which can read and write them for undo.
 */
public class ParameterSpec extends TrackRef implements ContextBase, ContextHandle
{
    /**
     * ref and object are built with ReferenceStrength.SHARED, while numeric is not; their writers
     * cast values to RefValue and ModelOwner, and numeric's to Double.
     */
    private final PropertyDescriptor ref = new PropertyDescriptor("ref", ReferenceStrength.SHARED,
        o -> ((AbstractParameter7) o).getRefValue(), (o, v) -> ((AbstractParameter7) o).setRefValue((RefValue) v));
    private final PropertyDescriptor object = new PropertyDescriptor("object", ReferenceStrength.SHARED,
        o -> ((AbstractParameter7) o).getObjectValue(),
        (o, v) -> ((AbstractParameter7) o).setObjectValue((ModelOwner) v));
    private final PropertyDescriptor numeric = new PropertyDescriptor("numeric",
        o -> ((AbstractParameter7) o).getNumericValue(),
        (o, v) -> ((AbstractParameter7) o).setNumericValue((Double) v));

    public ParameterSpec(final String name, final int id)
    {
        super(name, id);
    }

    public PropertyDescriptor refField()
    {
        return ref;
    }

    public PropertyDescriptor objectField()
    {
        return object;
    }

    public PropertyDescriptor numericField()
    {
        return numeric;
    }
}
