package com.drarovan.extension.controller.api;

/**
 * The controller-extension API's view of something a hardware action (a button press) can be
 * bound to.
 */
public interface HardwareActionBindable {
}
