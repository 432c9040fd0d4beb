package unnamed;

/**
 * The type VoiceParameters extends. Declares no members.
 */
public interface VoiceComponent
{
}
