package unnamed;

/**
 * The descriptor of a binding class seen as its spec (see BaseBinding.getSpec).
 */
public interface Spec
{
}
