/*
 * Binds a view's text value to a model value through a string getter and a string setter.
 */
package com.drarovan.ramona.core;

import java.util.function.Consumer;
import java.util.function.Supplier;

/** A view's value bound to a model value: it shows what read gives and hands a change to write. */
public interface ModelBinding {
    void bind(Supplier<String> read, Consumer<String> write);
}
