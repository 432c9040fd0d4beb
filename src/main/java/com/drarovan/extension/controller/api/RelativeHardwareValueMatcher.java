package com.drarovan.extension.controller.api;

/** Tells which of the controller's messages turn a relative control, and by how much. */
public interface RelativeHardwareValueMatcher {
}
