/*
 * An automation lane context that also yields the clip holding it.
 */
package unnamed;

/** Automation drawn in a clip. */
public interface ClipAutomationContext extends AutomationLaneContext
{
    ClipTarget getClip();
}
