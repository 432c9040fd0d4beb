/*
 * Represents audio read through a caller-supplied native decoder method at a given offset. The
 * resolved file is the project root itself, so the decoder method alone decides what is read from
 * it.
 */
package unnamed;

import com.drarovan.samplefile.NativeAudioDecoderMethod;

import java.io.File;

/**
 * Audio source provided by a native decoder method.
 */
class MethodAudioSource extends AudioSource2
{
    public MethodAudioSource(final long offset, final NativeAudioDecoderMethod method) {
        super(offset);
        assert Diagnostics.checkArgument(method != null);
        decoderMethod = method;
    }

    @Override
    public File resolveFile(final File root) {
        return root;
    }

    @Override
    public NativeAudioDecoderMethod getDecoderMethod() {
        return decoderMethod;
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }

        if (obj == null || obj.getClass() != getClass()) {
            return false;
        }

        final MethodAudioSource o = (MethodAudioSource) obj;
        // Equal when both have the same runtime class and offset; the decoder method is not
        // compared.
        return offset == o.offset;
    }

    private final NativeAudioDecoderMethod decoderMethod;
}
