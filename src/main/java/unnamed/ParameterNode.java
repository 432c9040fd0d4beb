/*
 * Declares what a single-value parameter node must supply: its owner's descriptor, its modulation
 * spec, a further ParameterNode and its model reference.
 */
package unnamed;

import com.drarovan.ramona.core.ModelRef;

/**
 * The model node a single-value parameter stands for; the level of the generated parameter classes
 * whose descriptor is a ModulationSpec.
 */
public abstract class ParameterNode extends ModelElement
{
    public abstract BaseDescriptor getOwnerDescriptor();

    public abstract ModulationSpec getModulationSpec();

    public abstract ParameterNode getChannelInfo();

    public abstract ModelRef getModel();
}
