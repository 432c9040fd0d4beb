package unnamed;

/**
 * A device whose nested chains are a plain list, into which devices are dropped at a position (a
 * chain selector's chains); this build's selectors hold no chains, so no device is one yet.
 */
public interface ChainListContainer extends NestedChainContainer
{
}
