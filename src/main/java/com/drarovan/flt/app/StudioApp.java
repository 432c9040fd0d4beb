/*
 * Runs the application's life. start sets up the licence, the action list and the servers; run
 * drives the display's event loop and stops the servers when the loop ends. quit waits on the
 * process watcher before continueQuit releases the display. Projects open through openProject or
 * openDocument, which add them to openProjects, give each a ProjectWindow and may make it the
 * current ProjectSession. closeProject reverses this and watches the processes the document's
 * devices ran. Many service methods of the implemented interfaces always throw through
 * notInThisBuild.
 */
package com.drarovan.flt.app;

import com.drarovan.base.async.AsyncTaskCompletedListener;
import com.drarovan.base.async.ResultCallback;
import com.drarovan.base.async.Watch;
import com.drarovan.base.io.FileNames;
import com.drarovan.base.io.Resource;
import com.drarovan.base.rekordbox.library.RekordboxLibrary;
import com.drarovan.base.rekordbox.library.RekordboxSDK;
import com.drarovan.base.rekordbox.library.RekordboxSearchSession;
import com.drarovan.base.rekordbox.library.RekordboxSong;
import com.drarovan.base.rekordbox.library.RekordboxSongDetails;
import com.drarovan.extension.importer.ProjectFileImporter;
import com.drarovan.flt.app.agent_debug.AgentDebugServer;
import com.drarovan.flt.app.testing.TestRunnerService;
import com.drarovan.flt.document.api.document.ApiProject;
import com.drarovan.flt.document.core.master.Arrangement;
import com.drarovan.flt.document.core.master.Document;
import com.drarovan.flt.document_view_settings.ViewSettings;
import com.drarovan.flt.packaging.manager.PackageManager;
import com.drarovan.flt.prefs.PreferencesRoot;
import com.drarovan.flt.prefs.SegmentMode;
import com.drarovan.flt.document.file.ProjectFiles;
import com.drarovan.flt.document.core.iface.clipboard.clip.AutomationClip;
import com.drarovan.flt.document.core.iface.clipboard.clip.ClipContent;
import com.drarovan.flt.document.core.iface.clipboard.clip.ClipPatch;
import com.drarovan.flt.document.core.iface.clipboard.clip.RawClip;
import com.drarovan.flt.document.core.master.device.ProcessTracker;
import com.drarovan.flt.document.file.ProjectWriters;
import com.drarovan.flt.prefs.ExternalProcessEntry;
import com.drarovan.flt.prefs.ProcessEntryBase;
import com.drarovan.flt.prefs.ProjectProcessWatcher;
import com.drarovan.ramona.core.ModelId;
import com.drarovan.ramona.core.ModelObject;
import com.drarovan.windowing_system.Display;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.UUID;
import java.util.TimerTask;
import java.util.concurrent.CompletableFuture;

import unnamed.AppEnvironment;
import unnamed.AppServiceProvider;
import unnamed.AppServices;
import unnamed.AudioEngine;
import unnamed.AutomationState;
import unnamed.Axis;
import unnamed.BaseObject;
import unnamed.BrowserShortcuts;
import unnamed.CheckedModelObject;
import unnamed.AnalysisCache;
import unnamed.ChecksumCache;
import unnamed.DeviceDescriptor;
import unnamed.DeviceHandle;
import unnamed.FileEntry;
import unnamed.FileKind;
import unnamed.FileSystem;
import unnamed.FloatMainApp;
import unnamed.FocusState;
import unnamed.LicenseChecker;
import unnamed.LicenseProvider;
import unnamed.Localizer;
import unnamed.MediaTypeRegistry;
import unnamed.ObjectSetting;
import unnamed.OnsetFileLoader;
import unnamed.OpenProject;
import unnamed.OutputFormat;
import unnamed.Payload;
import unnamed.ProcessDescriptor;
import unnamed.ProjectFileKind;
import unnamed.ProjectScope;
import unnamed.ReadMode;
import unnamed.ReaderContext;
import unnamed.SourceDescriptor;
import unnamed.SourceHandle;
import unnamed.StringTable;
import unnamed.UiAction;
import unnamed.UiWindow;
import unnamed.UndoHelper;
import unnamed.ViewDescriptor;

/**
 * The application: its display and event thread, its windows, projects and engine, and the
 * agent-debug server that reads and drives them. There is one.
 */
public final class StudioApp extends Localizer implements Application, AppServiceProvider, ReaderContext {

	private final Display display;
	private final File tempDirectory;
	/**
	 * windows() hands out this list itself, not a copy; executeCommand and Windows.current read
	 * its last element as the newest window.
	 */
	private final List<UiWindow> windows = new ArrayList<>();
	/**
	 * Filled by start with the actions of three shortcut scopes; executeCommand looks actions up
	 * here by id, so a command is only found after start.
	 */
	private final List<UiAction> actions = new ArrayList<>();
	/** The program's licence provider. */
	private final LicenseChecker licenseChecker = new LicenseChecker();
	/** The open projects, in the order they were opened; the list is replaced, never changed. */
	private final ObjectSetting<List<OpenProject>> openProjects = new ObjectSetting<>(List.of());
	private final AudioEngine engine = new AudioEngine();
	private final AppHierarchy preferences = new AppHierarchy("Preferences");
	private final AppHierarchy theme = new AppHierarchy("Theme");
	/**
	 * Null while no project is current; replaced by openProject and openDocument when SELECT is
	 * given, and by closeProject when the current project closes.
	 */
	private ProjectSession projectSession;
	private AgentDebugServer agentDebugServer;
	/** Started only when its port is set. */
	private RemoteCommandListener remoteCommandListener;
	private boolean animationsFinishImmediately;
	/**
	 * Incremented by suspendInput and decremented by resumeInput, so the calls must be paired.
	 */
	private int inputSuspensions;
	/**
	 * A daemon timer, so it never keeps the JVM alive on its own; continueQuit cancels it.
	 */
	private final Timer timer = new Timer("studio-app timer", true);
	/**
	 * Volatile because isQuitting may be read off the event thread while quit sets it on that
	 * thread.
	 */
	private volatile boolean quitting;
	/** Keys the closed projects whose processes are awaited. */
	private int closedProjects;
	private final StringTable stringTable = new StringTable();

	public StudioApp(Display display, File tempDirectory) {
		this.display = display;
		this.tempDirectory = tempDirectory;
		// Registers this object as the service provider as soon as it is built, before start runs.
		AppServices.initialize(this);
	}

	public static StudioApp instance() {
		return (StudioApp) getInstance();
	}

	/** Loads the licence and starts the agent-debug server, and the remote command and test servers when their ports are set. */
	public void start() throws IOException {
		FloatMainApp.category.info("Drarovan Studio starting on " + display.getClass().getSimpleName());
		licenseChecker.loadLicense();
		FloatMainApp.category.info("Licence: " + (licenseChecker.isLicensed() ? licenseChecker.getLicenseName() : "none"));
		actions.addAll(BrowserShortcuts.BROWSER.getActions());
		// The actions are collected before any server starts, so a remote command arriving early
		// can already find them.
		actions.addAll(ProjectWindow.PROJECT.getActions());
		actions.addAll(TrackRow.TRACK.getActions());
		// Only the property's presence matters here; its value is not read.
		if (System.getProperty("drarovan.rekordbox.library") != null)
			loadRekordboxLibrary();
		agentDebugServer = new AgentDebugServer(new AgentDebugBridge(this));
		agentDebugServer.start();
		if (System.getProperty(RemoteCommandListener.PORT_SETTING) != null) {
			remoteCommandListener = new RemoteCommandListener();
			remoteCommandListener.start();
		}
		if (System.getProperty(TestRunnerService.PORT_SETTING) != null)
			TestRunnerService.instance().start(DrarovanStudioMain.dataDir != null ? DrarovanStudioMain.dataDir : tempDirectory);
	}

	private RekordboxSDK rekordboxSDK;

	/** Opens the rekordbox library through the SDK; when the SDK can't read it there is none, and the log says why. */
	private void loadRekordboxLibrary() {
		RekordboxSDK sdk = new RekordboxSDK();
		// When init fails, rekordboxSDK stays null and libraryHolder stays empty, so projects
		// opened later get no search session.
		if (!sdk.init()) {
			FloatMainApp.category.warning("Rekordbox library not loaded");
			return;
		}
		rekordboxSDK = sdk;
		RekordboxSong[] songs = sdk.getSongs();
		// Playlists are read against the same song array, so they refer to the songs the library
		// holds.
		libraryHolder.setValue(new RekordboxLibrary(songs, sdk.getPlaylists(songs)));
		FloatMainApp.category.info("Rekordbox library: " + songs.length + " songs");
	}

	/** The rekordbox library's SDK, or null when no library is loaded. */
	@Override
	public RekordboxSDK getRekordboxSDK() {
		return rekordboxSDK;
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
			// The loop blocks this thread until continueQuit releases the display, which makes it
			// return 0.
			display.startEventLoop();
			return 0;
		} catch (Throwable crash) {
			writeCrashReport(crash);
			return 1;
		} finally {
			// The finally block runs after a normal end and after a crash alike, so the servers
			// and the engine are always stopped; the remote listener is stopped only when start
			// made it.
			agentDebugServer.stop();
			engine.stop();
			if (remoteCommandListener != null)
				remoteCommandListener.stop();
			TestRunnerService.instance().stop();
		}
	}

	/**
	 * Starts quitting, on the event thread: once no closed project's processes are awaited any more,
	 * continueQuit ends the event loop.
	 */
	public void quit() {
		// Called from another thread, it queues itself on the event thread and returns at once, so
		// the rest always runs there.
		if (!isEventDispatchThread()) {
			asyncExec(this::quit);
			return;
		}
		FloatMainApp.category.info("Drarovan Studio quitting");
		// Set before waiting, so isQuitting is true while the closed projects' processes are still
		// awaited.
		quitting = true;
		ProjectProcessWatcher.startAll();
		// continueQuit runs only once the watcher is idle, which happens after each watchProcesses
		// future has called stopWatching.
		ProjectProcessWatcher.whenIdle(this::continueQuit);
	}

	/** Releases the licence and ends the event loop; run then returns. */
	@Override
	public void continueQuit() {
		licenseChecker.releaseLicense();
		timer.cancel();
		display.releaseResources();
	}

	@Override
	public boolean isQuitting() {
		return quitting;
	}

	@Override
	public String getVersion() {
		return "6.1.7";
	}

	@Override
	public String getBranch() {
		return "releases";
	}

	@Override
	public TimerTask schedule(Runnable task, int delayMillis) {
		// The task runs on the timer's thread, which only hands it to the event thread; the
		// TimerTask is returned so the caller can cancel it.
		TimerTask timerTask = new TimerTask() {
			@Override
			public void run() {
				asyncExec(task);
			}
		};
		// Once continueQuit has cancelled the timer, java.util.Timer rejects new tasks with
		// IllegalStateException.
		timer.schedule(timerTask, delayMillis);
		return timerTask;
	}

	private void writeCrashReport(Throwable crash) {
		File reports = new File(tempDirectory, "crash-report");
		// The report is named by the current time in milliseconds, for example crash-1000.txt, in
		// the crash-report folder of the temporary folder.
		File report = new File(reports, "crash-" + System.currentTimeMillis() + ".txt");
		// The crash is logged with the report's path before anything is written, so the log names
		// the crash even when the folder can't be made and the method returns.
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
	public String purgeResources() {
		// Always answers this same text after logging it.
		String emptied = "nothing - this build caches no icons, images or fonts";
		FloatMainApp.category.info("Cached resources purged: " + emptied);
		return emptied;
	}

	ObjectSetting<List<OpenProject>> openProjects() {
		return openProjects;
	}

	/** The project the user works in, or null when none is open. */
	ProjectSession projectSession() {
		return projectSession;
	}

	/**
	 * Opens the project file at path, or finds it among the open projects, and tells opened on
	 * replyOn's event thread: with the open project, or with why it could not be read. With
	 * {@link LoadOption#SELECT} it becomes the current project.
	 */
	void openProject(String path, Localizer replyOn, Set<LoadOption> options, ResultCallback opened) {
		// Made absolute so it can be compared with the open projects' files: a relative path and
		// the absolute one of the same file match. Two paths that reach one file through links
		// don't match, since File.equals compares paths. If several open projects matched, the
		// loop keeps the last.
		File file = new File(path).getAbsoluteFile();
		OpenProject project = null;
		for (OpenProject open : openProjects.getValue())
			if (open.file().equals(file))
				project = open;
		if (project == null) {
			// Chosen by the file's extension; without an importer the file is read as a project
			// file directly.
			final ProjectFileImporter importer = importerFor(file);
			try {
				final Document document = importer != null ? importDocument(importer, file) : ProjectFiles.read(file);
				// An imported project's file is the document's cache path, not the file it was
				// imported from.
				project = new OpenProject(document, importer != null ? new File(document.filePath()) : file);
			} catch (IOException e) {
				FloatMainApp.category.error("Could not open " + file, e);
				// Nothing has been added yet, so a failed read leaves the open projects as they
				// were; the failure reaches the callback on replyOn's event thread.
				replyOn.asyncExec(() -> opened.onFailure(e));
				return;
			}
			// Only a newly read project is added, shown and activated; one already open is neither
			// reopened nor reactivated, but SELECT below still makes it current.
			addOpenProject(project);
			ProjectWindow.open(this, project, null);
			FloatMainApp.category.info("Opened " + file);
			activateIfAsked(project.document(), options);
		}
		if (options.contains(LoadOption.SELECT))
			projectSession = new ProjectSession(project);
		// The lambda needs an effectively final variable, and project was reassigned above.
		OpenProject result = project;
		replyOn.asyncExec(() -> opened.onSuccess(result));
	}

	/** The importer of another program's project files that reads the file, by its extension, or null. */
	private static ProjectFileImporter importerFor(File file) {
		return AppContext.getInstance().getImporters().projectImporterFor(FileNames.getExtension(file.getName()));
	}

	/**
	 * A new temporary document (kept in the cache until it is saved somewhere), opened, that holds
	 * what the importer reads from the file; the import is not an undo step.
	 */
	private Document importDocument(ProjectFileImporter importer, File file) throws IOException {
		// The random id also names the document's file in the cache folder, so two imports of the
		// same source never share a file.
		UUID id = UUID.randomUUID();
		Document document = Document.create(sessionId(), FileNames.getNameWithoutExtension(file.getName()));
		document.setId(id);
		document.setFilePath(new File(getCacheDir(), id.toString()).getAbsolutePath());
		document.setTemporary(true);
		document.setSource(file.getPath());
		ApiProject project = new ApiProject(document);
		// Undo is switched off around the import and switched back on in finally, whatever
		// happens.
		UndoHelper.disableUndo();
		try {
			project.runAsOneModification(() -> importer.importProject(file, project.getFactory(), project));
		} catch (IOException | RuntimeException e) {
			// On a failed import the half-filled document is closed and the exception passes on;
			// the ApiProject is disposed on every path.
			document.close();
			throw e;
		} finally {
			project.dispose();
			UndoHelper.enableUndo();
		}
		// Opened only after a successful import.
		document.open();
		return document;
	}

	/**
	 * Adds the project at the end of the open projects (the list is replaced, never changed); with
	 * a rekordbox library loaded, the project gets a search of it.
	 */
	private void addOpenProject(OpenProject project) {
		Document document = project.document();
		RekordboxLibrary library = libraryHolder.getValue();
		// A search session is added only when the document has none, so a document that already
		// has one keeps it.
		if (library != null && document.searchSession() == null) {
			RekordboxSearchSession session = new RekordboxSearchSession();
			session.setLibrary(library);
			document.setLibrary(library);
			document.setSearchSession(session);
		}
		// The list is copied, extended and set again as an unmodifiable copy, so anyone holding
		// the old list never sees it change.
		List<OpenProject> open = new ArrayList<>(openProjects.getValue());
		open.add(project);
		openProjects.setValue(List.copyOf(open));
	}

	/**
	 * Closes the project, first writing its changes when save is set: to saveTo, or to its own
	 * file when that is null. Tells done when it is closed, or why not.
	 */
	void closeProject(OpenProject project, boolean save, File saveTo, AsyncTaskCompletedListener done) {
		Document document = project.document();
		// Written only when saving is asked for and there are unsaved changes; a clean document
		// closes without a write.
		if (save && document.hasUnsavedChanges()) {
			try {
				// The writer is the one forFormat gives for a null format, and it writes to saveTo
				// when given, else to the project's own file.
				ProjectWriters.instance().forFormat((String) null).write(document, saveTo != null ? saveTo : project.file());
			} catch (IOException e) {
				FloatMainApp.category.error("Could not save " + document.name() + ", so it stays open", e);
				// On a failed write the project stays open and listed, and done hears of the error
				// instead of taskCompleted.
				done.onError(e);
				return;
			}
			// Only a save to the project's own file marks the document saved; a copy to saveTo
			// does not.
			if (saveTo == null)
				document.markSaved();
		}
		List<OpenProject> open = new ArrayList<>(openProjects.getValue());
		open.remove(project);
		openProjects.setValue(List.copyOf(open));
		// When the current project closes, the last remaining open project becomes current, or
		// none. For example, with A, B and C open and B current, closing B makes C current;
		// closing the only project leaves null.
		if (projectSession != null && projectSession.openProject() == project)
			projectSession = open.isEmpty() ? null : new ProjectSession(open.getLast());
		// Deactivation runs without being awaited: the close goes on at once, and a deactivation
		// error is only logged.
		document.deactivateEngine(new AsyncTaskCompletedListener() {
			@Override
			public void taskCompleted() {
			}

			@Override
			public void onError(Exception e) {
				FloatMainApp.category.error("Could not deactivate " + document.name() + " in the audio engine", e);
			}
		});
		// The window is disposed before the document closes, which also removes its listener from
		// the document's tree.
		ProjectWindow window = ProjectWindow.of(this, project);
		if (window != null)
			window.dispose();
		document.close();
		FloatMainApp.category.info("Closed " + document.name());
		// done is told right after the watch starts, not when the processes end; only quitting
		// waits for them.
		watchProcesses(document);
		done.taskCompleted();
	}

	/**
	 * Closes the document without saving, on the event thread: through its open project when it
	 * is one (see closeProject), else by releasing its tree. Tells done when it is closed.
	 */
	public void closeDocument(Document document, AsyncTaskCompletedListener done) {
		// The check runs only when Java assertions are enabled.
		assert isEventDispatchThread();
		for (OpenProject open : openProjects.getValue())
			if (open.document() == document) {
				// Through closeProject with save off, so an open project's changes are dropped.
				closeProject(open, false, null, done);
				return;
			}
		document.close();
		done.taskCompleted();
	}

	/** The audio engine's log, or null while no engine was started. */
	public File getEngineLogFile() {
		return engine.logFile();
	}

	/**
	 * Starts the audio engine, writing its log to logFile, and registers with it the external
	 * processes it may run: the executables in the folder the drarovan.processes setting names.
	 */
	public void startEngine(File logFile) throws IOException {
		engine.start(logFile);
		// The folder defaults to "processes" relative to the working folder. listFiles answers
		// null when the folder is missing or unreadable, and then no process is registered.
		File[] executables = new File(System.getProperty(ProcessEntryBase.PROCESSES_SETTING, "processes")).listFiles(File::canExecute);
		for (File executable : executables != null ? executables : new File[0])
			ExternalProcessEntry.create(new ProcessDescriptor(executable.getName(), 0, List.of())).register(engine);
		FloatMainApp.category.info("Audio engine started, its log " + logFile);
	}

	/** With {@link LoadOption#ACTIVATE_ENGINE} and a connected engine, the document is activated in it. */
	private void activateIfAsked(Document document, Set<LoadOption> options) {
		// Without the option, or while the engine is not connected, nothing happens and nothing is
		// logged.
		if (options.contains(LoadOption.ACTIVATE_ENGINE) && engine.isConnected())
			document.activateEngine(new AsyncTaskCompletedListener() {
				@Override
				public void taskCompleted() {
					FloatMainApp.category.info("Activated " + document.name() + " in the audio engine, slot " + document.slot());
				}

				@Override
				public void onError(Exception e) {
					FloatMainApp.category.error("Could not activate " + document.name() + " in the audio engine", e);
				}
			});
	}

	/** Awaits the processes the closed document's devices ran in; quitting waits for them. */
	private void watchProcesses(Document document) {
		// Each close gets the next number, 1 for the first and 2 for the second, as the watcher's
		// key.
		int id = ++closedProjects;
		ProjectProcessWatcher.startWatching(document, id);
		// Each process id becomes its exit future, and an id with no live process counts as
		// already ended. With no processes, allOf completes at once, so stopWatching is queued at
		// once. stopWatching always runs on the event thread.
		CompletableFuture.allOf(ProcessTracker.INSTANCE.getProcessIds(document).stream()
				.map(pid -> ProcessHandle.of(pid).map(ProcessHandle::onExit).orElse(CompletableFuture.completedFuture(null)))
				.toArray(CompletableFuture[]::new)).thenRun(() -> asyncExec(() -> ProjectProcessWatcher.stopWatching(id)));
	}

	@Override
	public void runLater(Runnable command) {
		asyncExec(command);
	}

	@Override
	public Timer getTimer() {
		return timer;
	}

	/** Project files, and those of other programs that an importer reads, are the files the application opens. */
	@Override
	public boolean accept(File file) {
		// A file is accepted when it is detected as a project file, or when an importer exists for
		// its extension.
		return FileKind.detect(FileEntry.forFile(file)) == ProjectFileKind.get() || importerFor(file) != null;
	}

	/** Opens the project file and makes it the current project. */
	@Override
	public void openFile(File file) {
		// Both callbacks do nothing, so a failure shows only in the log line openProject writes.
		openProject(file.getPath(), this, Set.of(LoadOption.SELECT), new ResultCallback() {
			@Override
			public void onSuccess(Object project) {
			}

			@Override
			public void onFailure(Exception exception) {
			}
		});
	}

	@Override
	public StringTable getStringTable() {
		return stringTable;
	}

	@Override
	public String getVersionString() {
		return getVersion();
	}

	/** The program's licence. */
	public LicenseProvider getLicenseProvider() {
		return licenseChecker;
	}

	@Override
	public String getProductName() {
		return "Drarovan Studio";
	}

	// Background workers, clip and preset formats, views and media types are not in this build.
	private static <T> T notInThisBuild(String what) {
		throw new UnsupportedOperationException(what + " is not in this build");
	}

	/**
	 * Every override on these lines throws UnsupportedOperationException as soon as it is called.
	 */
	@Override public void addWatch(String workerTag, int priority, Watch watch) { notInThisBuild("a background worker"); }
	@Override public void addWatch(List workerTags, int priority, Watch watch) { notInThisBuild("a background worker"); }
	@Override public void registerLoader(com.drarovan.flt.document.core.iface.Document document, int priority) { notInThisBuild("a background loader"); }
	@Override public int getFlags() { return notInThisBuild("the service flags"); }
	@Override public boolean isEnabled() { return notInThisBuild("the service switch"); }
	@Override public int getCount() { return notInThisBuild("the service count"); }
	@Override public AppEnvironment getEnvironment() { return notInThisBuild("the environment"); }
	@Override public boolean isValid(File dir) { return notInThisBuild("a folder check"); }
	@Override public ClipContent read(Resource obj) { return notInThisBuild("the clip format"); }
	@Override public AutomationClip readAutomation(Resource obj) { return notInThisBuild("the clip format"); }
	@Override public AutomationClip readAutomationData(Resource obj) { return notInThisBuild("the clip format"); }
	@Override public ClipContent readClip(Resource obj) { return notInThisBuild("the clip format"); }
	@Override public ClipPatch readPatch(Resource obj) { return notInThisBuild("the clip format"); }
	@Override public ClipContent read(Resource obj, ReadMode id) { return notInThisBuild("the clip format"); }
	@Override public ClipContent readFromFile(Resource obj) { return notInThisBuild("the clip format"); }
	@Override public ClipContent readFromStream(Resource obj) { return notInThisBuild("the clip format"); }
	@Override public ClipContent readFromBytes(Resource obj) { return notInThisBuild("the clip format"); }
	@Override public ClipContent readFromPath(Resource path) { return notInThisBuild("the clip format"); }
	@Override public RawClip readRaw(Resource lpf) { return notInThisBuild("the clip format"); }
	@Override public Payload createPayload(AutomationState obj) { return notInThisBuild("a clipboard payload"); }
	@Override public Payload createPayload(List obj) { return notInThisBuild("a clipboard payload"); }
	@Override public ModelObject create(ModelId id) { return notInThisBuild("a model object by id"); }
	@Override public CheckedModelObject createChecked(ModelId id) { return notInThisBuild("a model object by id"); }
	@Override public Axis getAxis() { return notInThisBuild("the time axis"); }
	@Override public ViewDescriptor viewA() { return notInThisBuild("a view"); }
	@Override public ViewDescriptor viewB() { return notInThisBuild("a view"); }
	@Override public ViewDescriptor viewC() { return notInThisBuild("a view"); }
	@Override public ViewDescriptor viewD() { return notInThisBuild("a view"); }
	@Override public ViewDescriptor viewE() { return notInThisBuild("a view"); }
	@Override public ViewDescriptor viewF() { return notInThisBuild("a view"); }
	@Override public ViewDescriptor viewG() { return notInThisBuild("a view"); }
	@Override public SourceHandle convert(SourceDescriptor obj) { return notInThisBuild("a source handle"); }
	@Override public DeviceHandle convert(DeviceDescriptor obj) { return notInThisBuild("a device handle"); }
	@Override public String describe(List descObjects) { return notInThisBuild("a description"); }
	@Override public MediaTypeRegistry getMediaTypes() { return notInThisBuild("the media types"); }

	/** The audio engine the projects play in. */
	@Override
	public AudioEngine engine() {
		// engine, engineServices and engineHead all answer the same engine object.
		return engine;
	}

	/** The services that talk to the audio engine. */
	AudioEngine engineServices() {
		return engine;
	}

	/** The part of the engine that makes the simulated controllers. */
	AudioEngine engineHead() {
		return engine;
	}

	AppHierarchy preferences() {
		return preferences;
	}

	AppHierarchy theme() {
		return theme;
	}

	/** The library's hierarchy; this build has no library, so none. */
	AppHierarchy library() {
		// Always null, so callers must handle having no library hierarchy.
		return null;
	}

	/**
	 * Drops the caches of files already loaded, so that the next read goes to disk: the file
	 * checksums (project files are read whole and not cached). Answers what went.
	 */
	String purgeFileCaches() {
		// The answer holds whatever the checksum cache's clear call reports.
		String emptied = "file checksums: " + checksumCache.clear();
		FloatMainApp.category.info("File caches purged: " + emptied);
		return emptied;
	}

	/** The project the user works in. */
	record ProjectSession(OpenProject openProject) {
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
		// Only quits here; the engine is stopped by run's finally block once the event loop ends.
		quit();
	}

	/** Called once every project has closed for quitting: quits. */
	void refresh() {
		// Only quits.
		quit();
	}

	RemoteCommandListener getRemoteCommandListener() {
		return remoteCommandListener;
	}

	/**
	 * Runs the action whose id is the command, on the event thread, as its key or menu would: from
	 * the focused widget of the focused window (its root widget when none has the focus) up to the
	 * widget that installs it.
	 */
	void executeCommand(String command) {
		// Trimmed so a trailing carriage return or blank space left on a line doesn't spoil the
		// match. With duplicate ids the last registered action wins.
		String id = command.trim();
		UiAction action = null;
		for (UiAction registered : actions)
			if (registered.id().equals(id))
				action = registered;
		if (action == null) {
			FloatMainApp.category.warning("Remote command " + id + ": no action has that id");
			return;
		}
		if (windows.isEmpty()) {
			FloatMainApp.category.warning("Remote command " + id + ": no window is open to run it in");
			return;
		}
		// Falls back to the newest window; when several report FOCUSED, the last of them in the
		// list is used.
		UiWindow window = windows.getLast();
		for (UiWindow open : windows)
			if (open.focusState() == FocusState.FOCUSED)
				window = open;
		BaseObject from = window.focusOwner() != null ? window.focusOwner() : window.rootWidget();
		// A null answer means the action did not run; that is only logged.
		if (from.invoke(action) == null)
			FloatMainApp.category.warning("Remote command " + id + ": not run - no widget up from the focus installs it, or it is disabled");
	}

	/** The id of this run of the program. */
	String sessionId() {
		return SessionHolder.current().id();
	}

	/**
	 * Static, so it is shared by the whole program; its counters are synchronized and can be
	 * changed from any thread.
	 */
	private static final Tasks tasks = new Tasks();
	private final ObjectSetting<RekordboxLibrary> libraryHolder = new ObjectSetting<>(null);

	/** The work the application has under way. */
	static Tasks tasks() {
		return tasks;
	}

	/** Counts the tasks under way: each begins once and ends once. */
	static final class Tasks {
		private int running;

		synchronized void beginTask() {
			running++;
		}

		synchronized void endTask() {
			running--;
		}
	}

	/** Where documents that are not saved yet keep their files. */
	File getCacheDir() {
		// A new File each call, for a folder that is not created here.
		return new File(tempDirectory, "cache");
	}

	/** The rekordbox library, once loaded. */
	ObjectSetting<RekordboxLibrary> libraryHolder() {
		return libraryHolder;
	}

	Windows windowManager() {
		// A new Windows each call; it keeps no state of its own and reads this application's
		// windows list.
		return new Windows();
	}

	/** The application's windows. */
	final class Windows {
		/** The window opened last, or null when there is none. */
		UiWindow current() {
			return windows.isEmpty() ? null : windows.getLast();
		}
	}

	@Override
	public ProjectScope currentProject() {
		// The current session's document, or null when no project is current.
		return projectSession != null ? projectSession.openProject().document() : null;
	}

	/**
	 * Opens a document made in this run, on the event thread, and tells opened (when given) the open
	 * project. With {@link LoadOption#SELECT} it becomes the current project. It is shown in the
	 * project window given while that shows no project, else in a new one (each project has its own). The view settings
	 * and the arrangement it was made from are for views this build does not have.
	 */
	void openDocument(Document document, ViewSettings viewSettings, Arrangement from, UiWindow window, boolean newWindow,
			Set<LoadOption> options, ResultCallback opened) {
		// Unlike openProject, this does not look among the open projects first, and it tells
		// opened on the calling thread rather than through another event thread.
		document.open();
		OpenProject project = new OpenProject(document, new File(document.filePath()));
		addOpenProject(project);
		// With newWindow set, a new window is always made; otherwise the given window is reused
		// only while it is a project window showing no project.
		ProjectWindow.open(this, project, newWindow ? null : window);
		if (options.contains(LoadOption.SELECT))
			projectSession = new ProjectSession(project);
		FloatMainApp.category.info("Opened " + document.name());
		activateIfAsked(document, options);
		if (opened != null)
			opened.onSuccess(project);
	}

	/**
	 * Makes a new document from the song in the background, cut as segmentMode says, and opens it.
	 * With padding the song keeps its file's leading silence; with vocalPlacement a track shows
	 * where the song is sung.
	 */
	@Override
	public void importRekordboxSong(Document document, RekordboxSong song, RekordboxSongDetails songDetails, SegmentMode segmentMode,
			boolean padding, boolean vocalPlacement) {
		// The task is only submitted here and its result arrives later; success is ignored and a
		// failure is logged with the song's name.
		new RekordboxSongImportTask(this, document.arrangement(), document, song, songDetails, segmentMode, padding, vocalPlacement,
				new ResultCallback() {
					@Override
					public void onSuccess(Object project) {
					}

					@Override
					public void onFailure(Exception exception) {
						FloatMainApp.category.error("Could not import " + song.getDisplayName(), exception);
					}
				}).submit();
	}

	private final PreferencesRoot preferencesRoot = new PreferencesRoot();

	@Override
	public PreferencesRoot getPreferences() {
		return preferencesRoot;
	}

	private final ChecksumCache checksumCache = new ChecksumCache();

	/** The checksums of files, kept while a file is unchanged. */
	public ChecksumCache getChecksumCache() {
		return checksumCache;
	}

	private AnalysisCache analysisCache;
	private PackageManager packageManager;

	/**
	 * The manager of the installed content packs, made on first use: they lie in the folder the
	 * setting -Ddrarovan.packages names (else "packages" in the temporary folder).
	 */
	public synchronized PackageManager getPackageManager() {
		// Made once, under this object's lock, so concurrent first calls share one manager; the
		// property is read on each of them.
		if (packageManager == null)
			packageManager = new PackageManager(System.getProperty("drarovan.packages") != null
					? java.nio.file.Path.of(System.getProperty("drarovan.packages")) : new File(tempDirectory, "packages").toPath());
		return packageManager;
	}

	/** The cache of the onsets analysed in audio files (by the Vamp host), made on first use. */
	public synchronized AnalysisCache getAnalysisCache() {
		// Made once under the same lock; its files go in the analysis folder of the temporary
		// folder.
		if (analysisCache == null)
			analysisCache = new AnalysisCache(OnsetFileLoader::load, "onsets", OutputFormat.String, Map.of("plugin", "onsets"),
					new File(tempDirectory, "analysis"));
		return analysisCache;
	}

	/** The folder the program is installed in: the one holding its classes. */
	private static File getInstallDirectory() {
		try {
			// The parent of the code source's location: for a jar, the folder the jar is in; for a
			// class folder, the folder above it. A malformed location URI becomes an
			// IllegalStateException.
			return new File(StudioApp.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getParentFile();
		} catch (java.net.URISyntaxException e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	public FileSystem getFileSystem() {
		// A new FileSystem each call, rooted at the install folder.
		return new FileSystem(getInstallDirectory());
	}

	/** The control surface API reference installed with the program (it is not part of this repository). */
	public File getControlSurfaceApiReference() {
		return new File(getInstallDirectory(), "Documentation/Control Surface API.html");
	}

	/** The text of the licence agreement installed with the program (it is not part of this repository). */
	public String getEula() throws IOException {
		// Files.readString decodes the file as UTF-8 and throws an IOException when the file is
		// missing or unreadable.
		return java.nio.file.Files.readString(new File(getInstallDirectory(), "EULA.txt").toPath());
	}
}
