/*
 * Shared base that starts one application per test class the way the program starts it, with its
 * event loop on a separate thread, and stops it after the class. Subclasses use the static app and
 * route document work through onEventThread, which queues a task with asyncExec and blocks until
 * that task finishes.
 */
package com.drarovan.flt.app;

import com.drarovan.windowing_system.Platform;
import com.drarovan.windowing_system.WindowingSystem;

import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;

import unnamed.FloatMainApp;

/** Base of the tests that need the application started as the program starts it, its event loop running. */
public abstract class RunningStudioApp {
	/**
	 * Set by startApp and shared by every test in the class; only valid between startApp and
	 * quitApp.
	 */
	protected static StudioApp app;
	protected static Thread eventThread;

	@BeforeAll
	static void startApp() throws Exception {
		System.setProperty("agent-debug.port", "0");
		// Port 0 leaves the choice of port to each server; tests read the real port back from the
		// application.
		System.setProperty("test-runner.port", "0");
		app = new StudioApp(WindowingSystem.forThisMachine().createDisplay("test", null, null, new Platform(), FloatMainApp.instance),
				Files.createTempDirectory("studio-temp").toFile());
		app.start();
		// app.run blocks for as long as the event loop lives, so it needs its own thread; quitApp
		// joins that thread.
		eventThread = new Thread(app::run, "event thread");
		eventThread.start();
	}

	@AfterAll
	static void quitApp() throws Exception {
		app.quit();
		eventThread.join(10000);
	}

	/** Runs the work on the event thread, where documents live, and gives its result. */
	protected static <T> T onEventThread(Callable<T> work) throws Exception {
		CompletableFuture<T> done = new CompletableFuture<>();
		// Catching Throwable also carries assertion errors back to the caller; without it the
		// future would never complete and the caller would only fail on the timeout.
		app.asyncExec(() -> {
			try {
				done.complete(work.call());
			} catch (Throwable e) {
				done.completeExceptionally(e);
			}
		});
		// Fails with a TimeoutException after ten seconds, or with an ExecutionException that
		// wraps what the work threw.
		return done.get(10, TimeUnit.SECONDS);
	}
}
