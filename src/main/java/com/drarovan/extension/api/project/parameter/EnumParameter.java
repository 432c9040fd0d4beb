/*
 * A parameter chosen by the index of one of its values.
 */
package com.drarovan.extension.api.project.parameter;

/**
 * A parameter that takes one of a list of values, by index.
 */
public interface EnumParameter extends Parameter {
    void setValue(int index);
}
