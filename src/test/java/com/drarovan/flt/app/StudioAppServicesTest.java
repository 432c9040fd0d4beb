/*
 * Checks two services of the application. Creating an application makes AppServices accept the
 * project file kinds it opens, judged by the file name. Quitting waits for any process still
 * registered to a project that has been closed. The quit test opens a project on the event thread,
 * registers a long-running process for its document, closes the project and asks to quit. It then
 * checks that the event loop stays alive until that process is gone.
 */
package com.drarovan.flt.app;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.drarovan.base.async.AsyncTaskCompletedListener;
import com.drarovan.base.async.ResultCallback;
import com.drarovan.flt.document.core.master.device.ProcessTracker;
import com.drarovan.windowing_system.Platform;
import com.drarovan.windowing_system.WindowingSystem;

import java.io.File;
import java.nio.file.Files;
import java.util.Set;

import org.junit.jupiter.api.Test;

import unnamed.AppServices;
import unnamed.FloatMainApp;
import unnamed.OpenProject;

/** The services the application provides to its parts. */
class StudioAppServicesTest {

	@Test
	void theAppProvidesAppServicesWithTheFileKindsItOpens() throws Exception {
		// Only the construction matters here: the checks below go through the static AppServices.
		new StudioApp(WindowingSystem.forThisMachine().createDisplay("test", null, null, new Platform(), FloatMainApp.instance),
				Files.createTempDirectory("studio-temp").toFile());
		assertTrue(AppServices.accept(new File("songs/Demo.bwproject")));
		// The upper-case extension is still accepted.
		assertTrue(AppServices.accept(new File("songs/Set.ALS")));
		assertFalse(AppServices.accept(new File("songs/kick.wav")));
		assertFalse(AppServices.accept(new File("songs/notes")));
	}

	@Test
	void quitWaitsForTheProcessesOfAClosedProject() throws Exception {
		System.setProperty("agent-debug.port", "0");
		StudioApp app = new StudioApp(WindowingSystem.forThisMachine().createDisplay("test", null, null, new Platform(),
				FloatMainApp.instance), Files.createTempDirectory("studio-temp").toFile());
		app.start();
		Thread eventThread = new Thread(app::run, "event thread");
		eventThread.start();
		File file = Files.createTempFile("Host", ".bwproject").toFile();
		Files.writeString(file.toPath(), "drarovan-studio-project 1\nname Host\ntrack false Lead\nmaster Master\n");
		// Needs a sleep command on the machine; it stands in a process that outlives the project.
		Process pluginHost = new ProcessBuilder("sleep", "60").start();
		app.asyncExec(() -> app.openProject(file.getPath(), app, Set.of(), new ResultCallback() {
			@Override
			public void onSuccess(Object project) {
				// Registered after the open succeeds, so closing the project leaves this process
				// behind for quit to wait on.
				ProcessTracker.INSTANCE.register(((OpenProject) project).document(), (int) pluginHost.pid());
				app.closeProject((OpenProject) project, false, null, new AsyncTaskCompletedListener() {
					@Override
					public void taskCompleted() {
						app.quit();
					}

					@Override
					public void onError(Exception e) {
					}
				});
			}

			@Override
			public void onFailure(Exception exception) {
			}
		}));
		// After half a second the application has started quitting, but the loop is still waiting
		// on the process.
		eventThread.join(500);
		assertTrue(app.isQuitting());
		assertTrue(eventThread.isAlive());
		// Once the process is gone, the loop can finish and the join returns.
		pluginHost.destroy();
		eventThread.join(10000);
		assertFalse(eventThread.isAlive());
	}
}
