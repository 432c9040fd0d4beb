package com.drarovan.ramona.core;

/**
 * A binding of a model object to a source whose target can change (see
 * DocumentListener.onBindingChanged).
 */
public interface SourceBinding
{
}
