package com.drarovan.flt.app.testing;

import com.drarovan.base.async.AsyncTaskCompletedListener;
import com.drarovan.flt.document.core.master.device.PluginInstance;

import java.util.concurrent.CountDownLatch;

/** Counts the latch down once the plug-in instance has loaded, or could not be loaded. */
final class PluginLoadListener implements AsyncTaskCompletedListener {
   private final TestPluginDevice mDevice;
   private final CountDownLatch mLatch;
   private final PluginInstance mInstance;

   PluginLoadListener(final TestPluginDevice device, final CountDownLatch latch, final PluginInstance instance) {
      mDevice = device;
      mLatch = latch;
      mInstance = instance;
   }

   @Override
   public void taskCompleted() {
      mLatch.countDown();
   }

   @Override
   public void onError(final Exception e) {
      mDevice.recordFailure("Could not load the plug-in of " + mInstance.getParent(), e);
      mLatch.countDown();
   }
}
