// Stand-in for the native sample decoder library's decoder methods, which can't be had here.
// Its one method decodes WAV and the other formats of javax.sound.sampled.
package com.drarovan.samplefile;

/** A way to decode audio files, named to the Vamp host by getName. */
public enum NativeAudioDecoderMethod {
  JAVA_SOUND("java_sound");

  private final String name;

  NativeAudioDecoderMethod(final String name) {
    this.name = name;
  }

  public static NativeAudioDecoderMethod defaultMethod() {
    return JAVA_SOUND;
  }

  public String getName() {
    return name;
  }
}
