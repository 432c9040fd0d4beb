package com.drarovan.extension.controller.api;

/** The controller-extension API's view of something a hardware control can be bound to. */
public interface HardwareBindable {
}
