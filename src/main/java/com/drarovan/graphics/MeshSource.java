package com.drarovan.graphics;

/**
 * A mesh gradient that can be painted.
 */
public interface MeshSource {
}
