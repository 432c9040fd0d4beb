package com.drarovan.extension.controller.api;

/** A continuous control that reports where it stands (a knob or fader), not how far it moved. */
public interface AbsoluteHardwareControl extends ContinuousHardwareControl {
}
