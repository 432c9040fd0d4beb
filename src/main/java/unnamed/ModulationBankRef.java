package unnamed;

/**
 * The modulation bank of a parameterized device as its host hands it out (see ParameterHost5).
 */
public interface ModulationBankRef
{
}
