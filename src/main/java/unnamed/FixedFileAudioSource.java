/*
 * Supplies one fixed audio file that ignores the project root, with offset 0 and the default
 * decoder method, so createDecoder describes exactly that file.
 */
package unnamed;

import com.drarovan.samplefile.NativeAudioDecoderMethod;

import java.io.File;

/**
 * Audio source from a fixed file.
 */
class FixedFileAudioSource extends AudioSource2 {

	public FixedFileAudioSource(File file) {
		super(0);
		this.file = file;
	}

	@Override
	public File resolveFile(File root) {
		return file;
	}

	public File getFile() {
		return file;
	}

	@Override
	public NativeAudioDecoderMethod getDecoderMethod() {
		return NativeAudioDecoderMethod.defaultMethod();
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == this)
			return true;

		if (obj == null || !(obj instanceof FixedFileAudioSource))
			return false;

		final FixedFileAudioSource o = (FixedFileAudioSource) obj;
		// Every instance has offset 0, so equality comes down to the two files being equal.
		return file.equals(o.file) && offset == o.offset;
	}

	private final File file;
}
