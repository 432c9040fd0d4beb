package com.drarovan.flt.control_surface.proxy;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.drarovan.flt.app.StudioApp;
import com.drarovan.flt.document.core.iface.Document;
import com.drarovan.windowing_system.Display;
import com.drarovan.windowing_system.Platform;
import com.drarovan.windowing_system.WindowingSystem;

import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import unnamed.DeviceType;
import unnamed.DisplayName;
import unnamed.DisplaySettings;
import unnamed.FloatMainApp;
import unnamed.NamedEventQueue;
import unnamed.PresetItem;
import unnamed.SurfaceContext;

/**
 * A controller script's device proxy, run as the program runs it: the proxy is pointed at devices
 * on the application's event thread, and the script's callbacks are called on the surface's own
 * thread.
 */
class DeviceProxyTest {
    private static Display display;
    private static Thread eventThread;
    private static NamedEventQueue scriptThread;

    @BeforeAll
    static void start() throws Exception {
        display = WindowingSystem.forThisMachine().createDisplay("test", null, null, new Platform(), FloatMainApp.instance);
        new StudioApp(display, Files.createTempDirectory("studio-temp").toFile());
        eventThread = new Thread(display::startEventLoop, "event thread");
        eventThread.start();
        scriptThread = new NamedEventQueue("control surface");
        scriptThread.start();
    }

    @AfterAll
    static void stop() throws Exception {
        scriptThread.shutdown();
        display.releaseResources();
        eventThread.join(10000);
    }

    private static Object next(BlockingQueue<Object> heard) throws InterruptedException {
        final Object value = heard.poll(10, TimeUnit.SECONDS);
        if (value == null)
            throw new AssertionError("the callback heard nothing");
        return value;
    }

    @Test
    void presetNamesAndDeviceNameReachTheScriptAndFollowChanges() throws Exception {
        final BlockingQueue<Object> presetNames = new LinkedBlockingQueue<>();
        final BlockingQueue<Object> deviceNames = new LinkedBlockingQueue<>();
        final SurfaceContext surface = new SurfaceContext(scriptThread, text -> { });
        final DeviceProxy proxy = new DeviceProxy(surface);
        final DisplaySettings displaySettings = new DisplaySettings(new DisplayName("Poly Synth"));
        final TestDevice device = new TestDevice(DeviceType.INSTRUMENT, new Document() {
            @Override
            public boolean isLocked() {
                return false;
            }

            @Override
            public DisplaySettings displaySettings() {
                return displaySettings;
            }
        });
        proxy.addPresetNamesObserver(names -> presetNames.add(List.of(names)));
        proxy.addNameObserver(deviceNames::add);

        proxy.exec(() -> {
            proxy.mPresetSearchSession.presets().setPresets(List.of(new PresetItem("Warm Pad"), new PresetItem("Acid Lead")));
            proxy.setTarget(device);
        });
        assertEquals(List.of("Warm Pad", "Acid Lead"), next(presetNames));
        assertEquals("Poly Synth", next(deviceNames));

        proxy.exec(() -> {
            proxy.mPresetSearchSession.presets().setPresets(List.of(new PresetItem("Glass Bells")));
            displaySettings.setCurrent(new DisplayName("Bells"));
        });
        Object names;
        do {
            names = next(presetNames);
        } while (!names.equals(List.of("Glass Bells")));
        assertEquals("Bells", next(deviceNames));

        proxy.exec(() -> proxy.setTarget(null));
        assertEquals("", next(deviceNames));
        do {
            names = next(presetNames);
        } while (!names.equals(List.of()));
        assertArrayEquals(new Object[0], ((List<?>) names).toArray());
    }
}
