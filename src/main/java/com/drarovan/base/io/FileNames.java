package com.drarovan.base.io;

/** File-name helpers. */
public final class FileNames {
  private FileNames() {
  }

  /** "song.mp3" gives "song"; a name without an extension, or starting with its only dot, stays whole. */
  public static String getNameWithoutExtension(final String name) {
    final int dot = name.lastIndexOf('.');
    return dot > 0 ? name.substring(0, dot) : name;
  }

  /** A file name made from a display name: drops the characters that a file name cannot hold, and trims. */
  public static String toFileName(final String name) {
    return name.replaceAll("[\\\\/:*?\"<>|\\p{Cntrl}]", "").trim();
  }

  /** "song.mp3" gives "mp3"; a name without an extension, or starting with its only dot, gives "". */
  public static String getExtension(final String name) {
    final int dot = name.lastIndexOf('.');
    return dot > 0 ? name.substring(dot + 1) : "";
  }
}
