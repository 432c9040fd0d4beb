package unnamed;

/**
 * A view of a chain container (see AbstractChainContainer.createView), seen at each level of the
 * document-object classes.
 */
public abstract class ChainView extends BankRef
{
}
