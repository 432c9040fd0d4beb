/*
 * Parses the command line, installs the log in the data folder, and starts the application,
 * exiting with the code its run loop returns. Port arguments only set system properties; a server
 * reads them later. If an IDE assertion listener reports a port, failed checks are routed to it.
 * The engine starts only with --engine, after the application has started.
 */
package com.drarovan.flt.app;

import com.drarovan.windowing_system.Display;
import com.drarovan.windowing_system.Platform;
import com.drarovan.windowing_system.WindowingSystem;

import java.io.File;
import java.io.IOException;

import unnamed.ApplicationLog;
import unnamed.AssertionHandler;
import unnamed.FloatMainApp;
import unnamed.IdeAssertionHandler;

/**
 * Starts Drarovan Studio. Arguments: {@code --data-dir=<folder>} (default ~/.drarovan-studio/data)
 * and {@code --agent-debug-port=<port>} (the agent-debug server's port on 127.0.0.1, default 47100;
 * the system property agent-debug.port does the same) and {@code --remote-command-port=<port>} (the
 * remote command listener's port on 127.0.0.1, or the property remote-command.port; without either
 * it is not started) and {@code --test-port=<port>} (the test server's port on 127.0.0.1, or the property
 * test-runner.port: it serves the in-app test suite to TestRunner; without either it is not started) and {@code --engine} (starts the audio engine, which writes its log to
 * drarovan-engine.log in the data folder; projects opened to play are activated in it).
 */
public final class DrarovanStudioMain {

	/** Where this instance keeps its log and its own files. */
	public static File dataDir;

	private DrarovanStudioMain() {
	}

	public static void main(String[] args) throws IOException {
		// The default is set before parsing, so a --data-dir argument replaces it.
		dataDir = new File(System.getProperty("user.home"), ".drarovan-studio/data");
		boolean engine = false;
		for (String arg : args) {
			// Arguments may come in any order; a repeated one overwrites the earlier value.
			if (arg.equals("--engine"))
				engine = true;
			else if (arg.startsWith("--data-dir="))
				dataDir = new File(arg.substring("--data-dir=".length()));
			else if (arg.startsWith("--agent-debug-port="))
				System.setProperty("agent-debug.port", arg.substring("--agent-debug-port=".length()));
			else if (arg.startsWith("--remote-command-port="))
				System.setProperty("remote-command.port", arg.substring("--remote-command-port=".length()));
			else if (arg.startsWith("--test-port="))
				System.setProperty("test-runner.port", arg.substring("--test-port=".length()));
			else {
				// Any other argument ends the program with code 2, before the log is installed.
				System.err.println("unknown argument " + arg + " - takes --data-dir=<folder>, --agent-debug-port=<port>, --remote-command-port=<port>, --test-port=<port> and --engine");
				System.exit(2);
			}
		}
		// The log goes in after parsing, so it lands in the chosen data folder.
		ApplicationLog.install(new File(dataDir, "drarovan-studio.log"));
		// A developer's IDE that listens for failed checks (see IdeAssertionHandler.readPort) decides them.
		if (IdeAssertionHandler.readPort() > 0)
			AssertionHandler.setCurrent(new IdeAssertionHandler(AssertionHandler.getCurrent(), null));

		Display display = WindowingSystem.forThisMachine().createDisplay("Drarovan Studio", null, null, new Platform(),
				FloatMainApp.instance);
		// Temporary files go in a drarovan-studio folder under java.io.tmpdir, separate from the
		// data folder.
		StudioApp app = new StudioApp(display, new File(System.getProperty("java.io.tmpdir"), "drarovan-studio"));
		app.start();
		if (engine)
			app.startEngine(new File(dataDir, "drarovan-engine.log"));
		// run's result becomes the process exit code.
		System.exit(app.run());
	}
}
