package unnamed;

/** The launcher slots of a lane, one a scene (see LauncherSlots). */
public interface ClipSlots extends LauncherClip
{
}
