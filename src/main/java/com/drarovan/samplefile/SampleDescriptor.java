/*
 * Adds nothing to AudioFileDescriptor. It inherits equality, so it equals a plain descriptor with
 * the same fields.
 */
package com.drarovan.samplefile;

import java.io.File;

/** The descriptor of a sample file in a project's sample store. */
public class SampleDescriptor extends AudioFileDescriptor {
  public SampleDescriptor(final File file, final long offset, final NativeAudioDecoderMethod decoderMethod) {
    super(file, offset, decoderMethod);
  }
}
