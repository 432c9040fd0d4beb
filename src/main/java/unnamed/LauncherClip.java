/*
 * Lets the launcher fetch a lane's slot for a given scene index.
 */
package unnamed;

/** The launcher's view of a lane: its slot at each scene, which holds the lane's launcher clip. */
public interface LauncherClip
{
    ClipLauncherSlot getSlot(int scene);
}
