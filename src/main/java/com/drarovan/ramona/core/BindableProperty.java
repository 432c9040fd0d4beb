package com.drarovan.ramona.core;

/** A property of a view that can be bound to follow a value. */
public interface BindableProperty
{
}
