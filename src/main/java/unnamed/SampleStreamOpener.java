/*
 * Opens a sample stream on demand, so SampleCache opens one only when a chunk misses.
 */
package unnamed;

import com.drarovan.samplefile.SampleStream;

import java.io.IOException;

interface SampleStreamOpener
{
	SampleStream open() throws IOException;
}
