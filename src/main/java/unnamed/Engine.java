package unnamed;

/**
 * Fifth level of the generated document-object classes (see LayerRef); its descriptor level is
 * Binding.
 */
public abstract class Engine extends BankRef
{
}
