/*
 * Checks that the remote-command listener started with the application reads lines from a loopback
 * socket and runs the action whose id matches each line on the event thread. The test builds its
 * own application, gives it one window through a proxy whose root widget is a plain label, and
 * adds an action installed only on that label. It starts the event loop on its own thread, sends
 * an unknown id and then a known one, and waits for the action to report which widget it ran for
 * and whether it ran on the event thread.
 */
package com.drarovan.flt.app;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.drarovan.windowing_system.Platform;
import com.drarovan.windowing_system.WindowingSystem;

import java.io.PrintWriter;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

import unnamed.BaseObject;
import unnamed.FloatMainApp;
import unnamed.TextLabel;
import unnamed.UiAction;
import unnamed.UiWindow;

/** Remote command lines, sent over loopback to the listener StudioApp starts, run actions on the event thread. */
class RemoteCommandConnectionTest {

	@Test
	void eachLineRunsTheActionOfThatIdOnTheEventThread() throws Exception {
		// Port 0 leaves the choice of port to the listener; the test reads the chosen one back
		// through getRemoteCommandListener().getPort().
		System.setProperty("agent-debug.port", "0");
		System.setProperty("remote-command.port", "0");
		StudioApp app = new StudioApp(WindowingSystem.forThisMachine().createDisplay("test", null, null, new Platform(),
				FloatMainApp.instance), Files.createTempDirectory("studio-temp").toFile());
		BaseObject root = TextLabel.create("root");
		// Every proxy method returns null except rootWidget, which returns the label; that is
		// enough for the action to be found as installed on this window.
		app.windows().add((UiWindow) Proxy.newProxyInstance(UiWindow.class.getClassLoader(), new Class<?>[] { UiWindow.class },
				(window, method, args) -> method.getName().equals("rootWidget") ? root : null));
		// Holds what each run of the action reports; the test polls it from its own thread while
		// the action adds to it on the event thread.
		BlockingQueue<String> runs = new ArrayBlockingQueue<>(4);
		app.actions().add(new UiAction() {
			public String id() { return "transport.play"; }
			public String name() { return "Play"; }
			public boolean isEnabled() { return true; }
			public boolean isInstalledOn(BaseObject widget) { return widget == root; }
			public void run(BaseObject installedBy) { runs.add(installedBy + " on event thread " + app.isEventDispatchThread()); }
		});
		// app.run is the event loop, so it gets a thread of its own and the test thread stays free
		// to talk to the socket.
		Thread eventThread = new Thread(app::run, "event thread");
		try {
			app.start();
			eventThread.start();
			try (Socket socket = new Socket(InetAddress.getLoopbackAddress(), app.getRemoteCommandListener().getPort());
					PrintWriter out = new PrintWriter(socket.getOutputStream(), true, StandardCharsets.UTF_8)) {
				// An unknown id is logged and skipped; the connection reads on.
				out.println("transport.stop");
				// The leading space is kept on purpose: the test expects this line to still run
				// transport.play.
				out.println(" transport.play");
				assertEquals(root + " on event thread true", runs.poll(10, TimeUnit.SECONDS));
			}
		} finally {
			System.clearProperty("remote-command.port");
			// Quitting ends the event loop; the join waits at most ten seconds so a hung loop
			// cannot block the test run.
			app.quit();
			eventThread.join(10000);
		}
	}
}
