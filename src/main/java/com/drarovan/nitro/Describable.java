/*
 * Base for any node that can give a textual description through describe.
 */
package com.drarovan.nitro;

abstract class Describable
{
    abstract String describe();
}
