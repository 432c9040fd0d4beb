package unnamed;

/**
 * The modulators of a parameterized device as its host hands them out (see ParameterHost5).
 */
public interface ModulatorSetRef
{
}
