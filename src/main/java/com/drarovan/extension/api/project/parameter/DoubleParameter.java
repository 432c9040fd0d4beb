/*
 * A parameter whose value is given together with the Unit it is expressed in.
 */
package com.drarovan.extension.api.project.parameter;

/**
 * A parameter with a continuous value, set in the unit given.
 */
public interface DoubleParameter extends Parameter {
    void setValue(double value, Unit unit);
}
