package unnamed;

/**
 * The descriptor level of ButtonRef, below ControlAtom.
 */
public interface ParamRef
{
}
