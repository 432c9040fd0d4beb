package unnamed;

/**
 * The descriptor level of BaseControl, below ParamRef.
 */
public interface ControlLookup
{
}
