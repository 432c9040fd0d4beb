/*
 * Marks audio file types as a kind of AudioFileBase.
 */
package unnamed;

public interface AudioFileType extends AudioFileBase {}
