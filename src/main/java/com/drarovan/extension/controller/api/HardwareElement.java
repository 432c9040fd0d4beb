package com.drarovan.extension.controller.api;

/** A physical element of a controller: a knob, an encoder, a fader, a button. */
public interface HardwareElement {
}
