package unnamed;

import com.drarovan.samplefile.AudioFileDescriptor;
import com.drarovan.samplefile.NativeAudioDecoderMethod;

import java.io.File;

/**
 * Subclasses choose the file and the decoder method. createDecoder combines them with offset.
 */
public abstract class AudioSource2
{
    /**
     * Constructs a new audio source.
     * @param offset the offset passed on to the created descriptor
     */
    public AudioSource2(final long offset) {
        this.offset = offset;
    }

    /**
     * Creates a new AudioFileDescriptor for this audio source.
     * @param root the root of the project directory containing the audio source files
     * @return the new AudioFileDescriptor instance
     */
    public AudioFileDescriptor createDecoder(final File root) {
        // Each call builds a new descriptor. How root is used is left to resolveFile, which may
        // ignore it.
        return new AudioFileDescriptor(resolveFile(root), offset, getDecoderMethod());
    }
    /**
     * Resolve the file containing the Audio.
     * @param root the root of the project directory containing the audio source files
     * @return resolved file
     */
    public abstract File resolveFile(File root);

    /**
     * Gets the NativeAudioDecoderMethod to read this AudioSource
     * @return NativeAudioDecoderMethod
     */
    public abstract NativeAudioDecoderMethod getDecoderMethod();

    /**
     * Offset passed to the decoder
     */
    protected final long offset;
}
