/*
 * Two scopes of an automation draw; isGlobal holds only for GLOBAL, whatever the modifiers.
 */
package unnamed;

/**
 * Whether an automation draw edits the lane as a whole (global) or the clip it is drawn in.
 */
public enum AutomationEditMode
{
    CLIP,
    GLOBAL;

    public boolean isGlobal(final Modifiers modifiers)
    {
        return this == GLOBAL;
    }
}
