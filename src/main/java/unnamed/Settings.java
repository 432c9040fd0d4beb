package unnamed;

/**
 * The descriptor level of a model object's settings (see ParameterBase3).
 */
public interface Settings
{
}
