package unnamed;

import com.drarovan.ramona.core.ModelRef;

/**
 * The modulators a parameterized device owns (see ParameterizedDevice.createModulators).
 */
public abstract class ModulatorSet extends ModelRef implements ModulatorSetRef
{
}
