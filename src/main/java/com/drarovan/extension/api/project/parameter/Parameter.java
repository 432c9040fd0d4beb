package com.drarovan.extension.api.project.parameter;

/**
 * A parameter of a project object (mixer, device, transport) that an import sets or automates.
 */
public interface Parameter extends Automatable {
}
