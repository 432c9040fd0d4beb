/*
 * Test wrapper for a plugin device that reads its device id and plugin load state on the engine
 * thread. It also lets a test block until the plugin has left the loading states.
 * waitForPluginToLoad hands a latch to the engine thread. If the plugin is not loading, the latch
 * is counted down at once; otherwise a load listener is registered to count it down later.
 */
package com.drarovan.flt.app.testing;

import com.drarovan.flt.device.DeviceId;
import com.drarovan.flt.document.core.master.device.PluginDevice;
import com.drarovan.flt.document.core.master.device.PluginInstance;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import unnamed.PluginLoadState;
import unnamed.FloatAppTestsModule;

public class TestPluginDevice extends TestDevice
{
    public TestPluginDevice(DrarovanStudioTest test, PluginDevice model)
    {
        super(test, model);
    }

    @Override
    protected List getChildModels()
    {
        PluginDevice moudleR = (PluginDevice)model;
        // The children are the items in the plugin instance's contents, not members of the device
        // itself.
        return moudleR.getPluginInstance().getContents().getItems();
    }

    public DeviceId getDeviceId()
    {
        return callOnEngine(((PluginDevice)model)::getDeviceId);
    }

    public PluginLoadState getLoadState()
    {
        return callOnEngine(() -> ((PluginDevice)model).getPluginInstance().getLoadState());
    }

    public void waitForPluginToLoad()
    {
        CountDownLatch latch = new CountDownLatch(1);

        runOnEngine(() -> countDownWhenLoaded(latch));
        // Waits at most 20 seconds for the latch.
        awaitLatch("plugin to load", latch, 20, TimeUnit.SECONDS);
    }

    private void countDownWhenLoaded(CountDownLatch latch)
    {
        assert FloatAppTestsModule.checkAssertion(isEngineThread());

        PluginDevice moudleR = (PluginDevice)model;
        PluginInstance pluginContainer = moudleR.getPluginInstance();

        wrap(pluginContainer).check();
        // Any state other than LOADING or QUEUED_FOR_LOADING counts as finished, so the wait ends
        // for a plugin that is not loading for whatever reason.
        if (!isLoadingState(pluginContainer.getLoadState())) {
            latch.countDown();
        } else {
            pluginContainer.addLoadListener(new PluginLoadListener(this, latch, pluginContainer));
        }
    }

    private static boolean isLoadingState(PluginLoadState loadState)
    {
        return loadState == PluginLoadState.LOADING || loadState == PluginLoadState.QUEUED_FOR_LOADING;
    }
}
