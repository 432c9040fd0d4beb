/*
 * Routing setter for a channel's audio input, taking one AudioSource at a time.
 */
package com.drarovan.extension.api.project.routing;

/**
 * Chooses where a channel's input comes from; null: no input.
 */
public interface SourceSelector {
    void setSource(AudioSource source);
}
