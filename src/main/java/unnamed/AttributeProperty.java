/*
 * Joins an attribute definition to the object it belongs to and exposes the pair through the
 * double and boolean property interfaces. Every read and write goes to the definition, with the
 * owner as the target.
 */
package unnamed;

/**
 * An attribute of a model object's class bound to the object (see BaseObject.findProperty): it
 * reads and writes that object's attribute.
 */
class AttributeProperty implements DoubleProperty, BoolProperty
{
    private final AttributeDefinition attribute;
    private final Object owner;

    AttributeProperty(final AttributeDefinition attribute, final Object owner)
    {
        this.attribute = attribute;
        this.owner = owner;
    }

    @Override
    public boolean isSettable()
    {
        return attribute.isAccessible();
    }

    @Override
    public double getDoubleValue()
    {
        // The attribute must hold a Number. Any other type fails with ClassCastException, and a
        // null value fails with NullPointerException.
        return ((Number) attribute.get(owner)).doubleValue();
    }

    @Override
    public void setDoubleValue(final double value)
    {
        attribute.set(owner, value);
    }

    @Override
    public void setIntegerValue(final int value)
    {
        attribute.set(owner, value);
    }

    @Override
    public void setValue(final boolean value)
    {
        attribute.set(owner, value);
    }
}
