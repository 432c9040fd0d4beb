/*
 * The whole list arrives in each call, not only the changed items.
 */
package com.drarovan.extension.callback;

/** Told the new items of an observed list of strings, all at once. */
public interface StringArrayValueChangedCallback extends Callback {
    void valueChanged(String[] value);
}
