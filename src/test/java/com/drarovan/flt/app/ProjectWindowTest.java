/*
 * Opens two copies of the demo project over one agent-debug socket and drives both windows with
 * text commands, checking replies by substring. The tests run in their Order numbers, and each
 * builds on the windows, focus, selection and undo history the previous ones leave. The save test
 * closes the second copy, so the track tests after it work on window 0 alone. selectedTracks reads
 * the selection from the app on its event thread to cross-check what clicks did.
 */
package com.drarovan.flt.app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/** The project windows as the agent-debug commands read and drive them; the save test closes the copy last. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class ProjectWindowTest extends RunningStudioApp {
	private static PrintWriter out;
	private static BufferedReader in;
	/**
	 * Holds the last copy opened, which is the project of window 1; the save test reads this file
	 * back.
	 */
	private static File copy;

	@BeforeAll
	static void openTwoProjects() throws Exception {
		Socket socket = new Socket(InetAddress.getLoopbackAddress(), app.getAgentDebugServer().getPort());
		out = new PrintWriter(socket.getOutputStream(), true, StandardCharsets.UTF_8);
		in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
		for (int i = 0; i < 2; i++) {
			copy = Files.createTempFile("copy", ".bwproject").toFile();
			// Each round makes its own temporary file, so the two windows never share a project
			// file.
			Files.copy(Path.of("samples/demo.bwproject"), copy.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
			call("open path=" + copy.getAbsolutePath());
		}
	}

	static String call(String line) throws Exception {
		out.println(line);
		return in.readLine();
	}

	private static void expect(String reply, String... parts) {
		for (String part : parts)
			assertTrue(reply.contains(part), reply);
	}

	/** The names of the tracks selected in the window's project. */
	private static String selectedTracks(int window) throws Exception {
		// The selection is read on the event thread and turned into a list of names, so "[Bass]"
		// means Bass alone is selected.
		return onEventThread(() -> ((java.util.List<?>) app.windows().get(window).selection()).stream()
				.map(item -> ((unnamed.SelectionItem) item).name()).toList().toString());
	}

	/** The count of clips on the tracks of window 0's project. */
	private static int clipsOnTracks() throws Exception {
		// Splitting on NoteClip yields one more piece than the word occurs, hence the minus one:
		// two clips give three pieces.
		return call("document root=document depth=3").split("NoteClip").length - 1;
	}

	/** The handle of the first widget that find reports for the query. */
	private static String handle(String window, String query) throws Exception {
		return call("find window=" + window + " " + query).replaceAll(".*?\"handle\": (\\d+).*", "$1");
	}

	@Test
	@Order(1)
	void eachOpenProjectHasAWindowOfRealWidgets() throws Exception {
		expect(call("ping"), "\"windows\": 2");
		expect(call("tree window=1 depth=3"), "\"class\": \"ProjectSplitterWidget\"", "\"class\": \"ScrollableView\"");
		expect(call("focus"), "\"state\": \"FOCUSED\"", "\"selectionKind\": \"ArrayList\"");
		expect(call("tree window=0 handle=99999"), "\"ok\": false", "no widget 99999 in window 0");
	}

	@Test
	@Order(2)
	void setFocusAndSelectMoveTheWindowsFocusAndSelection() throws Exception {
		String arranger = handle("1", "class=ScrollableView");
		expect(call("set_focus window=1 handle=" + arranger), "\"hasFocus\": true");
		expect(call("select window=1 ids=3"), "\"mode\": \"set\"", "\"id\": 3");
		expect(call("select window=1 mode=none"), "\"items\": [ ]");
		// The greedy match keeps the last handle in the reply, so this clicks the last row, Lead,
		// while handle clicks the first row, Bass.
		call("click window=1 handle=" + call("find window=1 class=TrackRow").replaceAll(".*\"handle\": (\\d+).*", "$1"));
		assertEquals("[Lead]", selectedTracks(1));
		call("click window=1 handle=" + handle("1", "class=TrackRow"));
		assertEquals("[Bass]", selectedTracks(1));
		// Focusing a widget in window 0 also activates that window, which the focus reply then
		// shows as focused and window 1 as unfocused.
		expect(call("set_focus window=0 handle=" + handle("0", "class=ScrollableView")), "\"activatedWindow\": true");
		expect(call("focus"), "{ \"window\": 0, \"state\": \"FOCUSED\"", "{ \"window\": 1, \"state\": \"UNFOCUSED\"");
	}

	@Test
	@Order(3)
	void dragOnTheDividerAndTheWheelMoveTheSplitterAndTheArranger() throws Exception {
		// The greedy match takes the x of the last visible SplitterWidget at depth 1, the divider
		// dragged next.
		String divider = call("tree window=1 depth=1").replaceAll(".*\"class\": \"SplitterWidget\", \"visible\": true, \"x\": (\\d+).*", "$1");
		// The drag starts two pixels left of the divider's x and moves it 200 to the right, after
		// which the first Container is 399 wide.
		expect(call("drag window=1 x=" + (Integer.parseInt(divider) - 2) + " y=100 dx=200 dy=0"), "\"ok\": true");
		expect(call("tree window=1 depth=1"), "\"class\": \"Container\", \"visible\": true, \"x\": 0, \"y\": 0, \"width\": 399");
		call("determinism on=true width=800 height=100");
		String arranger = handle("1", "class=ScrollableView");
		expect(call("scroll window=1 handle=" + arranger + " amount=3 units=pixels"), "\"offsetBefore\": 0, \"offsetAfter\": 3");
		// A horizontal scroll of the arranger is refused, and the reply says why.
		expect(call("scroll window=1 handle=" + arranger + " axis=horizontal"), "\"ok\": false", "scrolls horizontally");
	}

	@Test
	@Order(4)
	void actionsAreListedAndRunFromInvokeAndARemoteCommand() throws Exception {
		expect(call("inventory what=actions"), "\"save\"", "\"focus_file_list\"");
		expect(call("invoke window=0 id=no_such_action"), "\"ok\": false", "no action with id no_such_action");
		// focus_file_list is a known action, but nothing in window 0 would take it, so it is not
		// run and nothing handles it.
		expect(call("invoke window=0 id=focus_file_list"), "\"predictedToRun\": false", "\"handledBy\": null");
		// The ProjectSplitterWidget handles save, which opens a save dialog as a third window that
		// escape then closes.
		expect(call("invoke window=0 id=save"), "\"handledBy\": { \"handle\"", "\"ProjectSplitterWidget\"");
		expect(call("ping"), "\"windows\": 3");
		expect(call("key window=2 key=escape"), "\"handledBy\": \"SaveDialog\"", "\"windowOpen\": false");
		expect(call("key window=0 key=escape"), "\"ok\": false", "takes the key escape");
		// Run on the event thread, executeCommand with save opens the same dialog as the invoke
		// did.
		onEventThread(() -> {
			app.executeCommand("save");
			return null;
		});
		expect(call("ping"), "\"windows\": 3");
		expect(call("key window=2 key=escape"), "\"windowOpen\": false");
		String browser = handle("0", "class=SideBrowserPanel");
		// Invoked from the browser's handle, focus_browser_search_field is taken by the browser
		// itself, while create_collection finds no handler.
		expect(call("invoke window=0 handle=" + browser + " id=focus_browser_search_field"), "\"handledBy\": { \"handle\": " + browser);
		expect(call("invoke window=0 handle=" + browser + " id=create_collection"), "\"handledBy\": null");
		// The search field now owns focus in window 0 although the window is unfocused; set_focus
		// then gives the field focus.
		expect(call("focus"), "{ \"window\": 0, \"state\": \"UNFOCUSED\", \"owner\": { \"handle\": " + handle("0", "class=TextField"));
		expect(call("set_focus window=0 handle=" + handle("0", "class=TextField")), "\"hasFocus\": true");
		// toggle_source_browser opens a window the first time and closes it the second, so the
		// count goes to 3 and then back to 2.
		for (String windows : new String[] { "3", "2" }) {
			onEventThread(() -> {
				app.executeCommand("toggle_source_browser");
				return null;
			});
			expect(call("ping"), "\"windows\": " + windows);
		}
	}

	@Test
	@Order(5)
	void screenshotIsAPictureOfTheWindowAndDisplayFaultsChangeTheScreens() throws Exception {
		call("determinism on=true width=640 height=480");
		// The screenshot reply names an image file, and read back it has the 640 by 480 size that
		// determinism set.
		String shot = call("screenshot window=0").replaceAll(".*\"file\": \"([^\"]+)\".*", "$1");
		java.awt.image.BufferedImage picture = javax.imageio.ImageIO.read(new File(shot));
		assertEquals(640, picture.getWidth());
		assertEquals(480, picture.getHeight());
		expect(call("fault what=add_display"), "\"screen\": 1");
		String removed = call("fault what=remove_display");
		assertTrue(removed.contains("\"screen\": 0") && !removed.contains("\"screen\": 1"), removed);
	}

	@Test
	@Order(6)
	void aProjectRenamedInTheSavePanelIsWrittenAndClosesWithoutDiscard() throws Exception {
		call("invoke window=1 id=save");
		String field = handle("2", "class=TextField");
		// Typing is refused until a text field has been clicked.
		expect(call("type window=2 text=Renamed"), "\"ok\": false", "click into a text field first");
		call("click window=2 handle=" + field);
		expect(call("type window=2 text=Renamed"), "\"text\": \"Renamed\"");
		call("key window=2 key=enter");
		// Clicking the widget whose text is shortcuts.save writes the project, and the file's
		// second line then carries the new name.
		call("click window=2 handle=" + handle("2", "text=shortcuts.save"));
		assertEquals("name Renamed", Files.readAllLines(copy.toPath()).get(1));
		// The saved window is closed by its new name, which leaves only window 0.
		expect(call("close name=Renamed"), "\"closed\": true");
		expect(call("ping"), "\"windows\": 1");
	}

	@Test
	@Order(7)
	void aTracksEditorPresenterEditsItsClipsAndRefusesWhatTheModelCannotCarry() throws Exception {
		// The presenter of the first TrackRow runs each edit, and its reply gives the undo label
		// recorded after the edit.
		String first = handle("0", "class=TrackRow");
		expect(call("invoke window=0 handle=" + first + " id=edit.duplicate"), "\"undoAfter\": \"Duplicate clips\"");
		// Duplicating the one clip gives 2; the cut is undone, so delete takes the count from 2 to
		// 1.
		assertEquals(2, clipsOnTracks());
		expect(call("invoke window=0 handle=" + first + " id=edit.cut"), "\"undoAfter\": \"Cut clips\"");
		call("invoke window=0 handle=" + first + " id=transport.undo");
		expect(call("invoke window=0 handle=" + first + " id=edit.delete"), "\"undoAfter\": \"Delete clips\"");
		assertEquals(1, clipsOnTracks());
		expect(call("invoke window=0 handle=" + first + " id=edit.split"), "\"ok\": true", "\"recordedUndo\": false");
	}

	@Test
	@Order(8)
	void eachTrackHasARowWhosePresenterRunsTheTrackActions() throws Exception {
		expect(call("find window=0 class=TrackRow"), "\"found\": 2");
		String first = handle("0", "class=TrackRow");
		expect(call("invoke window=0 handle=" + first + " id=track.toggle"), "\"handledBy\": { \"handle\": " + first, "\"undoAfter\": \"Arm track\"");
		expect(call("invoke window=0 handle=" + first + " id=track.remove"), "\"undoAfter\": \"Remove track\"");
		expect(call("find window=0 class=TrackRow"), "\"found\": 1");
		// The removed track, which the document keeps for undo, is out of the reads until undo puts it back.
		expect(call("find_object class=Track"), "\"found\": 2");
		expect(call("document id=3"), "\"error\": \"no object 3 ");
		expect(call("undo"), "\"undone\": \"Remove track\"");
		expect(call("find_object class=Track"), "\"found\": 3");
	}

	@Test
	@Order(9)
	void anUndoOrARedoFromAgentDebugOrFromARowShowsARowForEachTrackTheProjectHolds() throws Exception {
		// Test 8 ended with an undo, so both rows are back; redo removes the track again, and a
		// row's undo and redo repeat the same cycle.
		expect(call("find window=0 class=TrackRow"), "\"found\": 2");
		call("redo");
		expect(call("find window=0 class=TrackRow"), "\"found\": 1");
		call("invoke window=0 handle=" + handle("0", "class=TrackRow") + " id=transport.undo");
		expect(call("find window=0 class=TrackRow"), "\"found\": 2");
		expect(call("invoke window=0 handle=" + handle("0", "class=TrackRow") + " id=transport.redo"), "\"undoAfter\": \"Remove track\"");
		expect(call("find window=0 class=TrackRow"), "\"found\": 1");
	}
}
