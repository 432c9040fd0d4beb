package unnamed;

/**
 * What a parameter or a reference points at.
 */
public interface Target
{
}
