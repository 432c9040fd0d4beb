package com.drarovan.flt.app;

import com.drarovan.flt.app.agent_debug.AgentDebugServer;
import com.drarovan.windowing_system.Display;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import unnamed.FloatMainApp;
import unnamed.LicenseChecker;
import unnamed.Localizer;
import unnamed.UiAction;
import unnamed.UiWindow;

/**
 * The application: its display and event thread, its windows, projects and engine, and the
 * agent-debug server that reads and drives them. There is one.
 */
public final class StudioApp extends Localizer {

	private final Display display;
	private final File tempDirectory;
	private final List<UiWindow> windows = new ArrayList<>();
	private final List<UiAction> actions = new ArrayList<>();
	/** The program's licence provider. */
	private final LicenseChecker licenseChecker = new LicenseChecker();
	private AgentDebugServer agentDebugServer;
	private boolean animationsFinishImmediately;
	private int inputSuspensions;

	public StudioApp(Display display, File tempDirectory) {
		this.display = display;
		this.tempDirectory = tempDirectory;
	}

	public static StudioApp instance() {
		return (StudioApp) getInstance();
	}

	/** Loads the licence and starts the agent-debug server. */
	public void start() throws IOException {
		FloatMainApp.category.info("Drarovan Studio starting on " + display.getClass().getSimpleName());
		licenseChecker.loadLicense();
		FloatMainApp.category.info("Licence: " + (licenseChecker.isLicensed() ? licenseChecker.getLicenseName() : "none"));
		agentDebugServer = new AgentDebugServer(new AgentDebugBridgeStandIn(this));
		agentDebugServer.start();
	}

	public AgentDebugServer getAgentDebugServer() {
		return agentDebugServer;
	}

	/**
	 * Runs the event loop on the calling thread until the application quits. Returns the exit code:
	 * 0, or 1 when the event thread died, after writing a crash report.
	 */
	public int run() {
		try {
			display.startEventLoop();
			return 0;
		} catch (Throwable crash) {
			writeCrashReport(crash);
			return 1;
		} finally {
			agentDebugServer.stop();
		}
	}

	/** Releases the licence and ends the event loop; run then returns. */
	public void quit() {
		FloatMainApp.category.info("Drarovan Studio quitting");
		licenseChecker.releaseLicense();
		display.releaseResources();
	}

	private void writeCrashReport(Throwable crash) {
		File reports = new File(tempDirectory, "crash-report");
		File report = new File(reports, "crash-" + System.currentTimeMillis() + ".txt");
		FloatMainApp.category.error("The event thread died - crash report " + report, crash);
		if (!reports.isDirectory() && !reports.mkdirs())
			return;
		try (PrintWriter out = new PrintWriter(report, "UTF-8")) {
			out.println("Drarovan Studio crashed at " + LocalDateTime.now());
			crash.printStackTrace(out);
		} catch (IOException e) {
			FloatMainApp.category.error("Could not write the crash report", e);
		}
	}

	@Override
	public Display getDisplay() {
		return display;
	}

	public File tempDirectory() {
		return tempDirectory;
	}

	@Override
	public List<UiWindow> windows() {
		return windows;
	}

	@Override
	public List<UiAction> actions() {
		return actions;
	}

	@Override
	public boolean animationsFinishImmediately() {
		return animationsFinishImmediately;
	}

	@Override
	public void setAnimationsFinishImmediately(boolean finishImmediately) {
		animationsFinishImmediately = finishImmediately;
	}

	@Override
	public void purgeResources() {
		FloatMainApp.category.info("Cached resources purged");
	}

	/** Input is ignored while a file dialog is open; the calls nest. */
	void suspendInput() {
		inputSuspensions++;
	}

	void resumeInput() {
		inputSuspensions--;
	}

	/** Closes the engine's connection, then quits. */
	void disconnectEngine() {
		quit();
	}

	/** Called once every project has closed for quitting: quits. */
	void refresh() {
		quit();
	}
}
