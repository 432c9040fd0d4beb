package com.drarovan.nitro;

/**
 * A module: the class the generated AbstractModule stands for.
 */
public abstract class Module extends AbstractModule
{
}
