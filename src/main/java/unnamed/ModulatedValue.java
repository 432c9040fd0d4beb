/*
 * Makes a modulation node's descriptor its parameter type, so both getters give the same
 * ModulationType.
 */
package unnamed;

/**
 * A modulation node of eleven properties: the class the generated ModulatedParameter stands for;
 * copies of such a node are ModulatedValues.
 */
public abstract class ModulatedValue extends ModulatedParameter
{
    /** The descriptor of a modulation node is its parameter type. */
    @Override
    public ModulationType getDescriptor()
    {
        return getParameterType();
    }
}
