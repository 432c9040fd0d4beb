package com.drarovan.ramona.core;

/** A value that a setting of a model object takes: one constant of the setting's choices. */
public interface SettingValue {
}
