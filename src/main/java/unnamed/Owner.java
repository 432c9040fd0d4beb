package unnamed;

/**
 * A parameter model (see AbstractParameter3) as the owner of its values: what
 * AbstractParameter3.getOwner resolves to.
 */
public abstract class Owner extends AbstractParameter3
{
}
