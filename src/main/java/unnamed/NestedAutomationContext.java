/*
 * Adds the parent clip and the index within it to clip automation.
 */
package unnamed;

/** Automation drawn in a clip that lies inside another clip, at an index of that parent. */
public interface NestedAutomationContext extends ClipAutomationContext
{
    ClipTarget getParentClip();

    int getParentIndex();
}
