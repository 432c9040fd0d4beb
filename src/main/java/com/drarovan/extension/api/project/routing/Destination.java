package com.drarovan.extension.api.project.routing;

/**
 * A point a channel can send its output to (such as a track's note input).
 */
public interface Destination {
}
