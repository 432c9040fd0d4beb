package unnamed;

/**
 * A level of the descriptors of the generated document-model objects (see ParamIdSet).
 */
public interface ParamTree
{
}
