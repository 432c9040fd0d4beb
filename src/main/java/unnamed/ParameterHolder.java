package unnamed;

/**
 * A holder of parameters (GrooveDocument, ParameterHolder2, ParameterHolder4). Declares no members.
 */
public interface ParameterHolder
{
}
