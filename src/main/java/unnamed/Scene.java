package unnamed;

/**
 * A scene handed to PlaybackListener.sceneWillBePlayedBack before it plays. Declares no members.
 */
public interface Scene
{
}
