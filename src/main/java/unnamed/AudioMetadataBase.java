package unnamed;

/**
 * Audio-file metadata as a whole; AudioMetadataSource and AudioMetadataTarget say which way it flows.
 */
public interface AudioMetadataBase
{
}
