/*
 * Caches decoded interleaved float frames in fixed-size chunks, keyed by root, descriptor and
 * chunk index. readFrames walks every chunk that overlaps the requested range. On a miss it opens
 * one stream through the opener, reuses it for the rest of the call and closes it at the end. It
 * then copies the overlapping part of each chunk into out. The map iterates in access order, so
 * putChunk evicts least recently used chunks until the total size fits the byte budget.
 */
package unnamed;

import com.drarovan.samplefile.AudioFileDescriptor;
import com.drarovan.samplefile.SampleStream;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;

final class SampleCache
{
	SampleCache(long maxBytes) {
		this.maxBytes = maxBytes;
	}

	void readFrames(File root, AudioFileDescriptor descriptor, int channels, long startFrame, int frameCount, float[] out, SampleStreamOpener opener)
		throws IOException {
		SampleStream stream = null;
		try {
			final long endFrame = startFrame + frameCount;
			// Example: startFrame 20000 and frameCount 20000 give endFrame 40000, so chunks 1 and
			// 2 are read. For chunk 1, frames 20000 to 32768 are copied from chunk offset 3616 to
			// out offset 0.
			for (long chunkIndex = startFrame / CHUNK_FRAMES; chunkIndex * CHUNK_FRAMES < endFrame; chunkIndex++) {
				final CacheKey key = new CacheKey(root, descriptor, chunkIndex);
				float[] chunk = chunks.get(key);
				if (chunk == null) {
					if (stream == null) {
						stream = opener.open();
					}
					chunk = readChunk(stream, chunkIndex, channels);
					putChunk(key, chunk);
				}
				final long chunkStart = chunkIndex * CHUNK_FRAMES;
				final long copyStart = Math.max(startFrame, chunkStart);
				// A short final chunk ends the copy at its real length rather than at a full
				// chunk.
				final long copyEnd = Math.min(endFrame, chunkStart + chunk.length / channels);
				if (copyEnd > copyStart) {
					System.arraycopy(
						chunk,
						(int) (copyStart - chunkStart) * channels,
						out,
						(int) (copyStart - startFrame) * channels,
						(int) (copyEnd - copyStart) * channels);
				}
			}
		}
		finally {
			if (stream != null) {
				stream.close();
			}
		}
	}

	private static float[] readChunk(SampleStream stream, long chunkIndex, int channels) throws IOException {
		final float[] chunk = new float[CHUNK_FRAMES * channels];
		stream.seek(chunkIndex * CHUNK_FRAMES);
		final int frames = stream.read(chunk, 0, CHUNK_FRAMES);
		return frames == CHUNK_FRAMES ? chunk : Arrays.copyOf(chunk, frames * channels);
	}

	private void putChunk(CacheKey key, float[] chunk) {
		chunks.put(key, chunk);
		currentBytes += (long) chunk.length * Float.BYTES;
		final Iterator<float[]> iterator = chunks.values().iterator();
		// The size check keeps at least one chunk, so a single chunk larger than maxBytes stays
		// cached.
		while (currentBytes > maxBytes && chunks.size() > 1) {
			currentBytes -= (long) iterator.next().length * Float.BYTES;
			iterator.remove();
		}
	}

	private static final int CHUNK_FRAMES = 16384;

	private record CacheKey(File root, AudioFileDescriptor descriptor, long chunkIndex) {
	}

	private final LinkedHashMap<CacheKey, float[]> chunks = new LinkedHashMap<>(16, 0.75f, true);
	private final long maxBytes;
	private long currentBytes;
}
