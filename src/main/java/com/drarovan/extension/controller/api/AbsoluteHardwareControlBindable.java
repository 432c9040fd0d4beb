package com.drarovan.extension.controller.api;

/** Something an absolute hardware control (see AbsoluteHardwareControl) can be bound to. */
public interface AbsoluteHardwareControlBindable extends HardwareBindable {
}
