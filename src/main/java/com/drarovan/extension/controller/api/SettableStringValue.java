package com.drarovan.extension.controller.api;

/** A string value that a controller script can read, observe and set. */
public interface SettableStringValue {
}
