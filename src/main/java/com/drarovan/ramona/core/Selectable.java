package com.drarovan.ramona.core;

/** An object that a selection can hold. */
public interface Selectable
{
}
