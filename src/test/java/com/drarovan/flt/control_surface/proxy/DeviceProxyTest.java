/*
 * Drives a running app over its agent-debug socket. The class opens the demo project once. Each
 * test inserts a device onto a track with a text command, looks the device up by id on the event
 * thread, and points a DeviceProxy at it. Observers on the proxy push what they receive into a
 * blocking queue, and next waits for each item, so expected values must follow the order the proxy
 * delivers them. The socket, script thread and surface context are static and shared by all tests,
 * while each test gets its own queue and proxy.
 */
package com.drarovan.flt.control_surface.proxy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.drarovan.extension.controller.api.DirectParameterValueDisplayObserver;
import com.drarovan.flt.app.RunningStudioApp;
import com.drarovan.flt.document.core.master.AudioFile;
import com.drarovan.flt.document.core.master.Document;
import com.drarovan.flt.document.core.master.device.Device;
import com.drarovan.flt.document.core.master.device.PluginDevice;
import com.drarovan.flt.document.core.master.device.Sampler;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import unnamed.LogCategory;
import unnamed.NamedEventQueue;
import unnamed.SelectionItem;
import unnamed.SurfaceContext;

/**
 * A controller script's device proxy pointed at a device that agent-debug's insert_device put into
 * the open demo project, the script's callbacks running on the surface's own thread.
 */
class DeviceProxyTest extends RunningStudioApp {
    /**
     * The thread the surface's callbacks run on; openDemo starts it before any proxy is used.
     */
    private static final NamedEventQueue scriptThread = new NamedEventQueue("control surface");
    /**
     * The second argument drops every text it is given.
     */
    private static final SurfaceContext surface = new SurfaceContext(scriptThread, text -> { });
    /**
     * Writer and reader of the one socket: call pairs each written line with one reply line, so
     * commands must not be sent from two threads at once.
     */
    private static PrintWriter out;
    private static BufferedReader in;
    /**
     * JUnit makes a new instance for each test by default, so values heard in one test never reach
     * another.
     */
    private final BlockingQueue<Object> heard = new LinkedBlockingQueue<>();
    private final DeviceProxy proxy = new DeviceProxy(surface);

    @BeforeAll
    static void openDemo() throws Exception {
        // Started before any callback is queued, so the callbacks have a thread to run on.
        scriptThread.start();
        Socket socket = new Socket(InetAddress.getLoopbackAddress(), app.getAgentDebugServer().getPort());
        // Autoflush makes println send the line at once, which call needs before it blocks on
        // readLine.
        out = new PrintWriter(socket.getOutputStream(), true);
        in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
        // Opens the demo by an absolute path resolved from the working directory; the reply is
        // read and dropped.
        call("open path=" + new File("samples/demo.bwproject").getAbsolutePath());
    }

    /**
     * Sends one command line and returns the next reply line, blocking until the server answers.
     */
    private static String call(String line) throws Exception {
        out.println(line);
        return in.readLine();
    }

    /** Inserts the core device onto the demo's Lead track and points the proxy at it. */
    private Device pointAt(String insertDevice) throws Exception {
        // Devices go on track index 5, and the device argument is percent-encoded, so a space is
        // written %20.
        String reply = call("insert_device track=5 device=" + insertDevice);
        // The regex pulls the digits after "id": out of the reply; for example, a reply holding
        // "id": 42 gives 42. A reply without that pattern comes back whole, and parseInt throws.
        int id = Integer.parseInt(reply.replaceAll(".*\"id\": (\\d+).*", "$1"));
        // The tree lookup and setTarget run on the event thread, and the device is handed back to
        // the test thread.
        return onEventThread(() -> {
            Device device = (Device) ((Document) app.currentProject()).getRegisteredTree().nodeById(id);
            proxy.setTarget(device);
            return device;
        });
    }

    private Object next() throws InterruptedException {
        // Waits at most ten seconds; a null means nothing was heard in time, and the test fails
        // with that message.
        Object value = heard.poll(10, TimeUnit.SECONDS);
        assertTrue(value != null, "the script heard nothing");
        return value;
    }

    private DirectParameterValueDisplayObserver observeValues(String... ids) {
        // Each value reported is queued as id=value, for example GAIN=0.5.
        DirectParameterValueDisplayObserver observer = proxy.addDirectParameterValueDisplayObserver(8,
                (id, value) -> heard.add(id + "=" + value));
        // The ids are set through the surface's callback queue, so the change happens on the
        // script thread rather than the caller's.
        surface.queueCallback(() -> observer.setObservedParameterIds(ids));
        return observer;
    }

    @Test
    void theScriptHearsTheNameAndTheDisplayedValuesAndAValueSetChanges() throws Exception {
        // The name observer is added before the target is set, so the first value heard must be
        // the name Demo.
        proxy.addNameObserver(heard::add);
        Device device = pointAt("Test%20Tone");
        assertEquals("Demo", next());
        observeValues("GAIN", "FREQ");
        // Both values arrive at 0.5, with FREQ before GAIN even though GAIN was asked for first.
        assertEquals(List.of("FREQ=0.5", "GAIN=0.5"), List.of(next(), next()));

        // Sets GAIN through the debug server by its parameter id; the observer must then report
        // the new value 0.8.
        call("set id=" + device.getParameter("GAIN").getId() + " member=value value=0.8");
        assertEquals("GAIN=0.8", next());
    }

    @Test
    void thePresetSearchHoldsThePresetTheDeviceWasLoadedWith() throws Exception {
        // createTempFile puts a random part between prefix and suffix, so the expected name is
        // read back from the file instead of being written out.
        File preset = Files.createTempFile("Warm Pad", ".bwpreset").toFile();
        proxy.addPresetNamesObserver(names -> heard.add(List.of(names)));
        // Spaces in the temp path are encoded the same way as the device name, so the path stays
        // one argument.
        pointAt("Phaser preset=" + preset.getPath().replace(" ", "%20"));
        // The expected value is a one-item list holding the file name without its .bwpreset
        // suffix.
        assertEquals(List.of(preset.getName().replace(".bwpreset", "")), next());
    }

    @Test
    void aSamplerSendsTheNameOfTheSampleItLoads() throws Exception {
        // The file is named exactly Kick.wav in a fresh temp directory, so the expected name is
        // known ahead.
        File sample = Files.createTempDirectory("samples").resolve("Kick.wav").toFile();
        // 8820 zero bytes at 16-bit mono are 4410 frames, a tenth of a second at 44100 Hz.
        AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(new byte[8820]), new AudioFormat(44100, 16, 1, true, false), 4410),
                AudioFileFormat.Type.WAVE, sample);
        proxy.addSampleNameObserver(16, " ", heard::add);
        Sampler sampler = (Sampler) pointAt("Sampler");
        onEventThread(() -> {
            // The sample is set on the event thread after the proxy points at the Sampler, so the
            // observer reports the new sample's name.
            sampler.getSource().setSample(AudioFile.open(sample), false);
            return null;
        });
        assertEquals("Kick.wav", next());
    }

    @Test
    void aPluginDeviceSendsWhetherItHasLayers() throws Exception {
        File plugin = Files.createTempFile("Synth", ".clap").toFile();
        proxy.addHasLayersObserver(heard::add);
        onEventThread(() -> {
            Document document = (Document) app.currentProject();
            // The device goes on the arrangement's second item, at the end of its chain, inside a
            // named action.
            SelectionItem.DeviceChain chain = document.arrangement().items().get(1).deviceChain();
            PluginDevice device = new PluginDevice(plugin);
            document.performAction("Insert plug-in", () -> chain.insert(device, chain.size(), false, null));
            proxy.setTarget(device);
            return null;
        });
        // A plug-in device made from that empty file reports false for having layers.
        assertEquals(false, next());
    }

    @Test
    void anUnknownParameterIdFailsItsCheckAndTheEventLoopGoesOn() throws Exception {
        BlockingQueue<String> log = new LinkedBlockingQueue<>();
        // The log sink is swapped for a queue so the test can wait for the failure line; finally
        // restores standard error even when the wait fails.
        LogCategory.setSink(log::add);
        try {
            pointAt("Test%20Tone");
            observeValues("NOPE");
            String line;
            // Reads lines, each waited for up to ten seconds, until one reports a failed event;
            // other lines are skipped, and a ten-second silence ends the loop with null.
            do {
                line = log.poll(10, TimeUnit.SECONDS);
            } while (line != null && !line.contains("An event on the event thread failed"));
            assertTrue(line != null, "the failure was not logged");
        } finally {
            LogCategory.setSink(System.err::println);
        }
        // A second observer with a valid id must still get its value, which shows the event loop
        // kept running after the failure.
        observeValues("FREQ");
        assertEquals("FREQ=0.5", next());
    }
}
