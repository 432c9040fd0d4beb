package unnamed;

import com.drarovan.ramona.core.ModelRef;

/**
 * The modulation bank a parameterized device owns (see ParameterizedDevice.createModulationBank).
 */
public abstract class ModulationBank extends ModelRef implements ModulationBankRef
{
}
