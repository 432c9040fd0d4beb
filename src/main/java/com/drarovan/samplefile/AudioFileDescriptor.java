/*
 * An immutable value object whose three fields decide equality and hashing, so descriptors can
 * serve as map keys or set members. The constructor checks nothing, and equals calls file.equals,
 * so a descriptor built with a null file throws when compared.
 */
package com.drarovan.samplefile;

import java.io.File;
import java.util.Objects;

/**
 * Says how to decode an audio file: the file, the byte offset where its audio starts, and the
 * decoder method. Equal descriptors decode the same samples.
 */
public class AudioFileDescriptor {
  private final File file;
  private final long offset;
  private final NativeAudioDecoderMethod decoderMethod;

  public AudioFileDescriptor(final File file, final long offset, final NativeAudioDecoderMethod decoderMethod) {
    this.file = file;
    this.offset = offset;
    this.decoderMethod = decoderMethod;
  }

  public File getFile() {
    return file;
  }

  public long getOffset() {
    return offset;
  }

  public NativeAudioDecoderMethod getDecoderMethod() {
    return decoderMethod;
  }

  @Override
  public boolean equals(final Object obj) {
    // Decoder methods are compared by reference. A subclass instance with the same fields equals a
    // plain descriptor, since the test is instanceof.
    return obj instanceof AudioFileDescriptor o && file.equals(o.file) && offset == o.offset
      && decoderMethod == o.decoderMethod;
  }

  @Override
  public int hashCode() {
    // Hashes exactly the fields equals compares, so equal descriptors share a hash.
    return Objects.hash(file, offset, decoderMethod);
  }
}
