/*
 * Keeps one boolean option for a test task in a notifying setting, fills it from the task's name
 * string, and sends its current value to a child transport under the task's name.
 */
package com.drarovan.base.test.client;

import unnamed.BoolValue;
import unnamed.IdFormatException;
import unnamed.IdParser;
import unnamed.TestTaskContext;
import unnamed.ValueBinding;

public class BooleanSetting extends TestTaskBase
{
   private final BoolValue flag;

   public BooleanSetting(final TestTaskContext context)
   {
      super(context);

      flag = new NotifyingBoolSetting(this, context.getOwner());
   }

   public ValueBinding getFlag()
   {
      return flag;
   }

   @Override
   public void runTest(final String name) throws IdFormatException
   {
      // An empty name turns the flag on; otherwise the name is parsed as a boolean, and text that
      // IdParser cannot parse throws IdFormatException, leaving the flag as it was.
      flag.setBoolValue(name.isEmpty() || IdParser.parseBoolean(name));
   }

   @Override
   public void handleChild(final TestClient transport)
   {
      transport.sendStringFlag(getName(), flag.getBoolValue());
   }
}
