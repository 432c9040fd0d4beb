package unnamed;

/**
 * How a MIDI message controls the model object it is mapped to. Declares no members.
 */
public interface MappingSpec
{
}
