package com.drarovan.ramona.core;

/**
 * Base of the generated model classes: a tree node whose properties are observable.
 */
public abstract class ModelRef extends Controller
{
}
