package unnamed;

/**
 * What the metadata property of a parameter accepts when it is set by its wider setter (see
 * AbstractParameter); only a MasterMetadata is valid there.
 */
public interface MetadataLike
{
}
