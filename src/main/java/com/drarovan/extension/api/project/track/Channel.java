/*
 * Groups a channel's mixer and routing selectors behind accessors; the importer clears and sets a
 * channel's input through sourceSelector().setSource.
 */
package com.drarovan.extension.api.project.track;

import com.drarovan.extension.api.project.mixer.Mixer;
import com.drarovan.extension.api.project.routing.DestinationSelector;
import com.drarovan.extension.api.project.routing.SourceSelector;

/**
 * A track's channel: its mixer, where its output goes and where its input comes from.
 */
public interface Channel {
    Mixer mixer();

    DestinationSelector destinationSelector();

    SourceSelector sourceSelector();
}
