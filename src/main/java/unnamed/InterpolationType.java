package unnamed;

/**
 * How VoiceParameters interpolates between values (getInterpolation). Declares no members.
 */
public interface InterpolationType
{
}
