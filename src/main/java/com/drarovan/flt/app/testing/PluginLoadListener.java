/*
 * A LatchListener tied to a TestPluginDevice rather than the project, so a failed load is recorded
 * on that device.
 */
package com.drarovan.flt.app.testing;

import com.drarovan.flt.document.core.master.device.PluginInstance;

import java.util.concurrent.CountDownLatch;

/** Counts the latch down once the plug-in instance has loaded, or could not be loaded. */
final class PluginLoadListener extends LatchListener {
   private final PluginInstance mInstance;

   PluginLoadListener(final TestPluginDevice device, final CountDownLatch latch, final PluginInstance instance) {
      super(device, latch);
      mInstance = instance;
   }

   @Override
   String failure() {
      // Names the instance's parent, read when the failure is reported rather than when the
      // listener is made.
      return "Could not load the plug-in of " + mInstance.getParent();
   }
}
