package unnamed;

/**
 * What a reference parameter may be set to.
 */
public interface SourceRef
{
}
