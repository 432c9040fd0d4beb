package com.drarovan.extension.api.project.routing;

/**
 * A point a channel can take its audio input from (a track's pre- or post-fader signal).
 */
public interface AudioSource {
}
