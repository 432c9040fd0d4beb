/*
 * Having a single method, a script can supply it as a lambda.
 */
package com.drarovan.extension.callback;

/** Told the new state of an observed boolean value. */
public interface BooleanValueChangedCallback extends Callback {
    void valueChanged(boolean value);
}
