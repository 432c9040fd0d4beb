package unnamed;

/**
 * A device chain seen as the value of a reference property: a device's source chain (see
 * DeviceBase) or the chain a parameterized device targets (see ParameterizedDevice).
 */
public interface ChainNode
{
}
