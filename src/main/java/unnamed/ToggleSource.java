package unnamed;

/**
 * The source of an on/off parameter (ToggleParameterSource). Declares no members.
 */
public interface ToggleSource extends ParameterSource
{
}
