package com.drarovan.ramona.core;

/**
 * The state of a generated model object, whose typed properties its type reads and writes by
 * parameter code (see unnamed.BaseDescriptor).
 */
public interface ObjectState
{
}
