/*
 * Routing setter that points a channel's output at one Destination.
 */
package com.drarovan.extension.api.project.routing;

/**
 * Chooses where a channel's output goes.
 */
public interface DestinationSelector {
    void setDestination(Destination destination);
}
