/*
 * Describes modulation nodes as eleven property keys. Each key is a PropertyDescriptor with a
 * name, a getter and a setter that read and write a ModulatedParameter, so undo can restore any
 * property by key. The constructor also registers a child-list context that reports the objects
 * held by the source, target and mapping references as the node's children. Those three keys are
 * STRONG; the rest use the default strength.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The descriptor of the modulation nodes (see ModulatedParameter): the keys of their properties,
 * which can read and write them for undo. Source, target and mapping own the objects they refer to.
 */
public class ModulationType extends Descriptor implements Category
{
    /**
     * Built when the class loads, so the key descriptors below exist once for all nodes.
     */
    public static final ModulationType INSTANCE = new ModulationType();

    /**
     * Each setter casts the value to the property's type, so a value of the wrong type throws
     * ClassCastException.
     */
    private final PropertyDescriptor interpolation = new PropertyDescriptor("interpolation", 
        o -> ((ModulatedParameter) o).getInterpolation(), (o, v) -> ((ModulatedParameter) o).setInterpolationValue((Interpolation) v));
    private final PropertyDescriptor shape = new PropertyDescriptor("shape", 
        o -> ((ModulatedParameter) o).getShape(), (o, v) -> ((ModulatedParameter) o).setShapeValue((Shape) v));
    /**
     * The STRONG keys match the three fields that references collects for the child-list context.
     */
    private final PropertyDescriptor source = new PropertyDescriptor("source", ReferenceStrength.STRONG, 
        o -> ((ModulatedParameter) o).getSource(), (o, v) -> ((ModulatedParameter) o).setSource((ValueSource) v));
    private final PropertyDescriptor target = new PropertyDescriptor("target", ReferenceStrength.STRONG, 
        o -> ((ModulatedParameter) o).getTarget(), (o, v) -> ((ModulatedParameter) o).setTarget((ValueSource) v));
    private final PropertyDescriptor mapping = new PropertyDescriptor("mapping", ReferenceStrength.STRONG, 
        o -> ((ModulatedParameter) o).getMapping(), (o, v) -> ((ModulatedParameter) o).setMapping((ValueSource) v));
    private final PropertyDescriptor enabled = new PropertyDescriptor("enabled", 
        o -> ((ModulatedParameter) o).isEnabled(), (o, v) -> ((ModulatedParameter) o).setEnabled((Boolean) v));
    private final PropertyDescriptor muted = new PropertyDescriptor("muted", 
        o -> ((ModulatedParameter) o).isMuted(), (o, v) -> ((ModulatedParameter) o).setMuted((Boolean) v));
    private final PropertyDescriptor active = new PropertyDescriptor("active", 
        o -> ((ModulatedParameter) o).isActive(), (o, v) -> ((ModulatedParameter) o).setActive((Boolean) v));
    private final PropertyDescriptor visible = new PropertyDescriptor("visible", 
        o -> ((ModulatedParameter) o).isVisible(), (o, v) -> ((ModulatedParameter) o).setVisible((Boolean) v));
    private final PropertyDescriptor amount = new PropertyDescriptor("amount", 
        o -> ((ModulatedParameter) o).getAmount(), (o, v) -> ((ModulatedParameter) o).setAmount((Double) v));
    private final PropertyDescriptor depth = new PropertyDescriptor("depth", 
        o -> ((ModulatedParameter) o).getDepth(), (o, v) -> ((ModulatedParameter) o).setDepth((Double) v));

    protected ModulationType()
    {
        super("modulation", 0);
        // The lambda casts each node, so only ModulatedParameter nodes may reach this context.
        addContext(new ChildListContext(node -> references((ModulatedParameter) node)));
    }

    public PropertyDescriptor interpolationParam()
    {
        return interpolation;
    }

    public PropertyDescriptor shapeParam()
    {
        return shape;
    }

    public PropertyDescriptor sourceRef()
    {
        return source;
    }

    public PropertyDescriptor targetRef()
    {
        return target;
    }

    public PropertyDescriptor mappingRef()
    {
        return mapping;
    }

    public PropertyDescriptor enabledParam()
    {
        return enabled;
    }

    public PropertyDescriptor mutedParam()
    {
        return muted;
    }

    public PropertyDescriptor activeParam()
    {
        return active;
    }

    public PropertyDescriptor visibleParam()
    {
        return visible;
    }

    public PropertyDescriptor amountParam()
    {
        return amount;
    }

    public PropertyDescriptor depthParam()
    {
        return depth;
    }

    /** The objects the strong reference properties of node own. */
    private static List<ValueSource> references(final ModulatedParameter node)
    {
        // Capacity three, since at most the three strong references are collected.
        final List<ValueSource> references = new ArrayList<>(3);
        // Reads the fields directly, in source, target, mapping order, and skips nulls. A node
        // with only target and mapping set gives [target, mapping], and one with none gives an
        // empty list.
        for (final ValueSource reference : new ValueSource[] { node.source, node.target, node.mapping })
            if (reference != null)
                references.add(reference);
        return references;
    }
}
