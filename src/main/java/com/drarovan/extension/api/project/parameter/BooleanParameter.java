/*
 * A parameter set with a plain true or false.
 */
package com.drarovan.extension.api.project.parameter;

/**
 * An on/off parameter.
 */
public interface BooleanParameter extends Parameter {
    void setValue(boolean value);
}
