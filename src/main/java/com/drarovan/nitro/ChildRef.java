package com.drarovan.nitro;

import com.drarovan.ramona.core.ModelRef;

import unnamed.ChildItem;

/**
 * A model object a module owns in its device list; it has the module as parent (see
 * AbstractModule).
 */
public abstract class ChildRef extends ModelRef implements ChildItem
{
}
