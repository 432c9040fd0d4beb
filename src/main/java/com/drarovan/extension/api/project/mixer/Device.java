package com.drarovan.extension.api.project.mixer;

/**
 * A device on a track.
 */
public interface Device {
}
