package com.drarovan.nitro;

import unnamed.Item;

/**
 * An item held in one of a module's item lists (see AbstractModule).
 */
public interface ItemRef extends Item
{
}
