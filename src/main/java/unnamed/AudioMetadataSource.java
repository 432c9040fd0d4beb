/*
 * Marks audio metadata sources as a kind of AudioMetadataBase.
 */
package unnamed;

public interface AudioMetadataSource extends AudioMetadataBase {}
