/*
 * Drives the agent-debug server of a running application over one loopback connection that every
 * test shares. The setup points the data directory at a temporary folder, installs the log there,
 * starts the application and its event loop, and opens the socket. Each call sends one command
 * line and reads one reply line. Replies are single-line JSON, which the tests check by substring
 * or regular expression. The tests share both the application and its open projects, so each test
 * closes what it opens. The quit test has to run last, because it ends the event loop.
 */
package com.drarovan.flt.app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.drarovan.windowing_system.Display;
import com.drarovan.windowing_system.Platform;
import com.drarovan.windowing_system.WindowingSystem;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import unnamed.ApplicationLog;
import unnamed.FloatMainApp;

/** The agent-debug server as the application starts it, talked to over loopback. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class StudioAppAgentDebugTest {
	private static StudioApp app;
	private static Thread eventThread;
	private static Socket socket;
	private static PrintWriter out;
	private static BufferedReader in;

	/**
	 * The log file has to be installed before the application starts so that the log and fault
	 * commands have a file to read and checksum.
	 */
	@BeforeAll
	static void start() throws Exception {
		System.setProperty("agent-debug.port", "0");
		DrarovanStudioMain.dataDir = Files.createTempDirectory("studio-data").toFile();
		ApplicationLog.install(new File(DrarovanStudioMain.dataDir, "drarovan-studio.log"));
		Display display = WindowingSystem.forThisMachine().createDisplay("test", null, null, new Platform(), FloatMainApp.instance);
		app = new StudioApp(display, Files.createTempDirectory("studio-temp").toFile());
		app.start();
		eventThread = new Thread(app::run, "event thread");
		eventThread.start();
		socket = new Socket(InetAddress.getLoopbackAddress(), app.getAgentDebugServer().getPort());
		out = new PrintWriter(socket.getOutputStream(), true, StandardCharsets.UTF_8);
		in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
	}

	/**
	 * The quit test may already have ended the event loop, so quit and join only run while the
	 * thread is still alive.
	 */
	@AfterAll
	static void stop() throws Exception {
		socket.close();
		if (eventThread.isAlive()) {
			app.quit();
			eventThread.join(10000);
		}
	}

	/**
	 * Relies on the server answering every request with exactly one line; a reply spread over
	 * several lines would leave the reader out of step for every later call.
	 */
	private static String call(String line) throws Exception {
		out.println(line);
		return in.readLine();
	}

	@Test
	void bookkeepingReadsTheLogMarksAndKeepsTheSession() throws Exception {
		String mark = call("mark");
		assertTrue(mark.startsWith("{ \"ok\": true, \"command\": \"mark\", \"result\": { \"mark\": \"agent-debug-mark-"), mark);
		// Pulls the generated mark text out of the reply, for example agent-debug-mark-something
		// from "mark": "agent-debug-mark-something".
		String markText = mark.replaceAll(".*\"mark\": \"([^\"]+)\".*", "$1");
		// The mark has to show up in the log, so mark writes to the same file that log reads.
		assertTrue(call("log lines=5 grep=agent-debug-mark").contains(markText));
		// %20 in an argument is decoded, so the note stored is "hello there".
		assertTrue(call("note text=hello%20there").contains("\"ok\": true"));
		String session = call("session since_mark=true");
		assertTrue(session.contains("\"note\": \"hello there\""), session);
		// The session shows the note itself but not the note command, so the note is recorded as
		// an entry of its own.
		assertFalse(session.contains("\"command\": \"note\""), session);
	}

	@Test
	void malformedCallsAnswerWithAnError() throws Exception {
		assertTrue(call("nonsense").startsWith("{ \"ok\": false, \"command\": \"nonsense\", \"error\": \"unknown command - try log,"));
		assertTrue(call("log lines=abc").contains("\"error\": \"lines=abc is not a number\""));
		assertTrue(call("log lines").contains("\"error\": \"argument lines is not key=value\""));
		assertTrue(call("ping color=red").contains("\"error\": \"ping takes no argument color - it takes none\""));
	}

	@Test
	void pingRunsOnTheEventThreadAndSaysWhichInstance() throws Exception {
		String ping = call("ping");
		assertTrue(ping.contains("\"pid\": " + ProcessHandle.current().pid()), ping);
		assertTrue(ping.contains("\"display\": \"DummyDisplay\""), ping);
	}

	@Test
	void memoryDiagnosticsReportTheHeap() throws Exception {
		// Expects a count of collections between 3 and 10.
		assertTrue(call("gc").matches(".*\"collections\": ([3-9]|10),.*"));
		assertTrue(call("histogram limit=2 grep=java.lang.String").contains("\"class\": \"java.lang.String\""));
		assertTrue(call("leaks action=start").contains("\"watching\": true"));
		openProject();
		call("set id=3 member=armed value=false");
		// Holds a watch on the document until the unwatch call below, so the leak report after
		// closing still finds the Document.
		call("watch root=document id=1");
		call("close discard=true");
		assertTrue(call("leaks action=report").contains("\"class\": \"com.drarovan.flt.document.core.master.Document\""));
		call("unwatch watch=all");
		// Once every watch is dropped, the report finds no surviving objects.
		assertTrue(call("leaks action=report").contains("\"survivors\": 0"));
		assertTrue(call("leaks action=stop").contains("\"watching\": false"));
		assertTrue(call("leaks action=pause").contains("action is start, stop or report, not pause"));
		String dump = call("heap_dump");
		// The reply names the dump file; the test checks it is not empty and deletes it so the
		// dump does not stay on disk.
		File file = new File(dump.replaceAll(".*\"file\": \"([^\"]+)\".*", "$1"));
		assertTrue(file.length() > 0, dump);
		file.delete();
	}

	@Test
	void faultsListTheCatalogueAndSayWhatTheyEmptied() throws Exception {
		String catalogue = call("fault");
		assertTrue(catalogue.contains("{ \"name\": \"crash_application\", \"isFatal\": true"), catalogue);
		assertTrue(catalogue.contains("\"name\": \"purge_plugin_metadata\""), catalogue);
		assertTrue(call("fault what=melt").contains("no fault called melt"));
		// Checksums one file so the cache holds exactly one entry, which the purge then reports as
		// emptied.
		app.getChecksumCache().checksum(new File(DrarovanStudioMain.dataDir, "drarovan-studio.log"));
		assertTrue(call("fault what=purge_file_caches").contains("\"emptied\": \"file checksums: 1\""));
	}

	/**
	 * A project file as the reader takes it: the header line, the transport settings, two tracks
	 * with one clip of three notes on the first, and the master. The snapshot test compares its
	 * output against this text line by line.
	 */
	private static final String PROJECT = """
			drarovan-studio-project 1
			name Demo
			transport record true
			transport punch_in true
			transport punch_out false
			transport overdub_when_recording false
			transport position 0.0
			transport loop_start 4.0
			transport loop_end 12.5
			transport tempo 110.0
			transport time_signature 3/4
			track true Bass
			clip 0.0 4.0 0.0 4.0 0.0 4.0 true Bass line
			note 0 36 0.0 1.0
			note 0 36 2.0 1.0
			note 0 43 3.0 0.5
			track false Lead
			pan -0.5
			mute true
			device test-tone
			master Master
			""";

	/**
	 * Writes the project to the data directory under the same name every time, so opening it again
	 * finds the project already open.
	 */
	private static String openProject() throws Exception {
		File file = new File(DrarovanStudioMain.dataDir, "Demo.bwproject");
		Files.writeString(file.toPath(), PROJECT);
		return call("open path=" + file.getAbsolutePath());
	}

	@Test
	void projectsOpenSnapshotAndClose() throws Exception {
		// The first open reports the project as new along with the hierarchies it exposes; the
		// second open of the same path reports wasAlreadyOpen.
		assertTrue(openProject().contains("\"project\": \"Demo\", \"wasAlreadyOpen\": false, \"hierarchies\": [ \"document\", \"engine\""));
		assertTrue(openProject().contains("\"wasAlreadyOpen\": true"));
		call("set id=5 member=volume value=0.35");
		String snapshot = call("snapshot");
		File file = new File(snapshot.replaceAll(".*\"snapshot\": \"([^\"]+)\".*", "$1"));
		// The snapshot goes into a folder named after this process id.
		assertTrue(file.getParentFile().getName().startsWith("snapshot-" + ProcessHandle.current().pid() + "-"), snapshot);
		// The snapshot is the saved text with the edit applied: the new volume line goes on the
		// Lead track, just before its pan line.
		assertEquals(PROJECT.replace("pan -0.5", "volume 0.35\npan -0.5"), Files.readString(file.toPath()));
		call("undo");
		// The volume edit is undone first, and close, called without discard, then reports no open
		// projects left.
		assertTrue(call("close").contains("\"result\": { \"closed\": true, \"openProjects\": [  ] }"));
	}

	@Test
	void modelEditsAreUndoableActionsOfTheDocument() throws Exception {
		openProject();
		// The Bass and Lead tracks plus the master give three tracks.
		assertTrue(call("find_object class=Track").contains("\"found\": 3"));
		assertTrue(call("clip id=4").contains("\"noteCount\": 3, \"notes\": [{ \"channel\": 0, \"key\": 36, \"time\": 0.0"));
		assertTrue(call("set id=3 member=name value=Sub%20Bass").contains("\"value\": \"Sub Bass\""));
		assertTrue(call("set id=3 member=armed value=maybe").contains("maybe is not a booleanparameter2"));
		assertTrue(call("insert_device track=5 device=Test%20Tone").contains("\"device\": \"Test Tone\", \"track\": \"Lead\", \"index\": 1"));
		assertTrue(call("route_input track=5 from=3 pre_fader=true").contains("\"source\": \"Sub Bass (pre-fader)\""));
		assertTrue(call("undo").contains("\"undone\": \"Route input of Lead\""));
		assertTrue(call("undo").contains("\"undone\": \"Insert Test Tone\""));
		// After the insert is undone, the device with id 11 is no longer under the Lead track.
		assertFalse(call("document id=5 depth=2 values=all").contains("\"id\": 11"));
		// Redo brings the device back, still as id 11; the document query below depends on that
		// id.
		assertTrue(call("redo").contains("\"redone\": \"Insert Test Tone\""));
		assertTrue(call("set id=12 member=value value=0.8").contains("\"value\": \"0.8\""));
		assertTrue(call("undo").contains("\"undone\": \"Set value\""));
		// Undoing the value edit puts FREQ back at 0.5.
		assertTrue(call("document id=11 depth=2 values=all").contains("{ \"name\": \"FREQ\", \"value\": 0.5 }"));
		// An unknown device name fails and lists what the browser offers, and it adds nothing to
		// the undo history.
		assertTrue(call("insert_device track=5 device=Foo").contains("the browser shows Test Tone, "));
		// That is why this undo takes back the redone insert, and the next one takes back the
		// rename.
		assertTrue(call("undo").contains("\"undone\": \"Insert Test Tone\""));
		assertTrue(call("undo").contains("\"undone\": \"Set name\""));
		assertTrue(call("document id=3 values=all").contains("\"name\": \"Bass\""));
		assertTrue(call("close").contains("\"closed\": true"));
	}

	@Test
	@Order(Integer.MAX_VALUE)
	void quitClosesTheProjectsAndEndsTheEventLoop() throws Exception {
		// Relies on every earlier test having closed what it opened.
		assertTrue(call("close").contains("\"error\": \"no project is open\""));
		openProject();
		call("set id=10 member=tempo value=100");
		// The tempo edit leaves unsaved changes, so a plain quit is refused.
		assertTrue(call("quit").contains("a project has unsaved changes"));
		assertTrue(call("quit discard=true").contains("\"result\": { \"quitting\": true, \"discardingUnsavedChanges\": true, \"projects\": [ { \"name\": \"Demo\""));
		eventThread.join(10000);
		assertFalse(eventThread.isAlive());
		// The log shows the project was closed as part of quitting.
		assertTrue(ApplicationLog.lines().stream().anyMatch(line -> line.contains("Closed Demo")));
	}
}
