/*
 * Has a single method, so a lambda returning the target can implement it, as DummyDisplay does.
 */
package com.drarovan.windowing_system;

/** Text being entered into one target. */
public interface TextInputSession {
    TextInputTarget getTextInputTarget();
}
