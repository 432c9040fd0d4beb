package unnamed;

/**
 * A level of the descriptors of the generated document-model objects (see ParameterSpec2).
 */
public interface ParamSpaceInfo
{
}
