package com.drarovan.extension.controller.api;

/** A control with a continuous value: a knob, a fader or an encoder. */
public interface ContinuousHardwareControl extends HardwareElement {
}
