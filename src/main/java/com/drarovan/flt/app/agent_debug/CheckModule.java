/*
 * Declares one operation that runs against a CommandArgs value.
 */
package com.drarovan.flt.app.agent_debug;

interface CheckModule
{
   void run(CommandArgs raw);
}
