/*
 * Opens a three-track project over one agent-debug socket, sends text commands and checks the
 * one-line replies by substring. Each test picks widgets by the handles that find and timeline
 * report. The socket and the opened project are shared by every test, so each test starts from
 * whatever selection and undo history the others left.
 */
package com.drarovan.flt.app;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** A project window's timeline and inspector, as the agent-debug commands read and drive them, on a project of three tracks. */
class ProjectPanelsTest extends RunningStudioApp {
	private static PrintWriter out;
	private static BufferedReader in;

	@BeforeAll
	static void openAProjectOfThreeTracks() throws Exception {
		Socket socket = new Socket(InetAddress.getLoopbackAddress(), app.getAgentDebugServer().getPort());
		out = new PrintWriter(socket.getOutputStream(), true, StandardCharsets.UTF_8);
		in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
		File project = Files.createTempFile("three", ".bwproject").toFile();
		Files.writeString(project.toPath(), String.join("\n", "drarovan-studio-project 1", "name Three", "track false Drums",
				"clip 0.0 64.0 0.0 4.0 0.0 4.0 true Beat", "track false Bass", "track false Keys", "master Master"));
		call("open path=" + project.getAbsolutePath());
	}

	private static String call(String line) throws Exception {
		out.println(line);
		// Each command is one line and gets one reply line, so a call that skipped its read would
		// shift every later reply.
		return in.readLine();
	}

	private static void expect(String reply, String... parts) {
		for (String part : parts)
			assertTrue(reply.contains(part), reply);
	}

	/** The first handle in the reply. */
	private static String handle(String reply) {
		// The lazy match stops at the first handle, and the rest of the reply is dropped.
		return reply.replaceAll(".*?\"handle\": (\\d+).*", "$1");
	}

	@Test
	void theWheelMovesTheTimelinesRangeToItsStartAndADragZoomsToItsLimit() throws Exception {
		String timeline = call("timeline");
		expect(timeline, "\"class\": \"TimelineView\"", "\"firstBeat\": 0.0", "\"zoom\": 0.0625", "\"grid\": 1.0", "\"snap\": true");
		// Three wheel steps move the offset to 120, and 120 times the zoom of 0.0625 is the first
		// beat of 7.5 checked next.
		expect(call("scroll handle=" + handle(timeline) + " axis=horizontal amount=3"), "\"offsetAfter\": 120");
		expect(call("timeline"), "\"firstBeat\": 7.5");
		// Five steps back would pass the start, so the range stops at beat 0.
		call("scroll handle=" + handle(timeline) + " axis=horizontal amount=-5");
		expect(call("timeline"), "\"firstBeat\": 0.0");
		call("drag handle=" + handle(timeline) + " dx=0 dy=-1000");
		expect(call("timeline"), "\"zoom\": 0.00390625");
	}

	@Test
	void theInspectorShowsTheTrackSelectedByIdOrByAClickOnItsRowAndNothingWhenNothingIs() throws Exception {
		call("select ids=3");
		expect(call("inspector"), "\"selected\": 1", "\"id\": 3, \"class\": \"Track\", \"values\": { \"name\": \"Drums\", \"armed\": false");
		// Cutting out the first handle makes handle return the second row's, which is Bass.
		call("click handle=" + handle(call("find class=TrackRow").replaceFirst("\"handle\": \\d+", "")));
		expect(call("inspector"), "\"name\": \"Bass\"");
		call("select mode=none");
		expect(call("inspector"), "\"selected\": 0", "\"shows\": \"nothing is selected\"");
	}

	@Test
	void aRemovedSelectedTrackLeavesTheInspectorAndComesBackWithUndoFromARow() throws Exception {
		// With the first two handles cut out, the third row's handle is taken, the Keys track.
		String keys = handle(call("find class=TrackRow").replaceFirst("\"handle\": \\d+", "").replaceFirst("\"handle\": \\d+", ""));
		call("click handle=" + keys);
		expect(call("inspector"), "\"name\": \"Keys\"");
		call("invoke handle=" + keys + " id=track.remove");
		expect(call("inspector"), "\"selected\": 0", "\"shows\": \"nothing is selected\"");
		// The Keys row is gone, so undo runs from the first row that remains.
		call("invoke handle=" + handle(call("find class=TrackRow")) + " id=transport.undo");
		expect(call("inspector"), "\"selected\": 1", "\"name\": \"Keys\"");
	}
}
