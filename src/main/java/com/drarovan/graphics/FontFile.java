package com.drarovan.graphics;

/** A font file of a font set, by its path below the program's folder. */
public record FontFile(String getPath) {
}
