/*
 * Having a single method, a script can supply it as a lambda.
 */
package com.drarovan.extension.callback;

/** Told the new text of an observed string value. */
public interface StringValueChangedCallback extends Callback {
    void valueChanged(String value);
}
