/*
 * Its only constructor is private, so no outside subclass or instance can exist; it passes null
 * and 0 upward.
 */
package unnamed;

/**
 * The descriptor a ControlBase has at the levels it leaves unavailable; none is ever made.
 */
public abstract class NullView extends ControlAtom implements ParamRef, ControlLookup
{
    private NullView()
    {
        super(null, 0);
    }
}
