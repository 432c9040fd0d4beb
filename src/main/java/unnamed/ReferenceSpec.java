/*
 * A PropertyDescriptor with a name and a strength but no getter or setter, so isAccessible is
 * false.
 */
package unnamed;

/**
 * The key of a reference property (see ParameterContext): a STRONG one owns the object it refers
 * to.
 */
public class ReferenceSpec extends PropertyDescriptor
{
    public ReferenceSpec(final String name, final ReferenceStrength strength)
    {
        super(name, strength, null, null);
    }
}
