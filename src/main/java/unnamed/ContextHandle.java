package unnamed;

/**
 * A level of the descriptors of the parameters built on AbstractParameter7 (see ParameterSpec).
 */
public interface ContextHandle
{
}
