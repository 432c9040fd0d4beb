/*
 * Declares one operation that takes an int count.
 */
package com.drarovan.flt.app.agent_debug;

interface Injector
{
   void inject(int count);
}
