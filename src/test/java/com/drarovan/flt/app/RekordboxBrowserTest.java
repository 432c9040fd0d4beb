/*
 * Restarts the program with a four-song library named by a system property, opens an empty project
 * and drives the rekordbox browser of its side browser through the agent-debug socket. The tests
 * run in order and build on one another's filters: choosing the source, narrowing by artist and
 * playlist, clearing, searching, then importing a song. Rows fill in the background, so songRows,
 * awaitHitCount and awaitWindows poll until the reply settles or the tries run out.
 */
package com.drarovan.flt.app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/** The rekordbox browser of a project window's side browser, as the agent-debug commands find and drive it. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class RekordboxBrowserTest extends RunningStudioApp {
	private static PrintWriter out;
	private static BufferedReader in;

	/** The program reads the library when it starts: it starts again, with the setting, and opens a project. */
	@BeforeAll
	static void restartWithLibraryAndOpenAProject() throws Exception {
		quitApp();
		File folder = Files.createTempDirectory("rekordbox").toFile();
		// Each file is 8 seconds of 16-bit mono silence at 8000 Hz: 8000 times 2 bytes times 8 is
		// 128000 bytes, and 8000 times 8 is 64000 frames.
		int rate = 8000;
		for (String name : List.of("night.wav", "tide.wav", "paper.wav", "morning.wav"))
			AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(new byte[rate * 2 * 8]), new AudioFormat(rate, 16, 1, true, false),
					rate * 8), AudioFileFormat.Type.WAVE, new File(folder, name));
		File library = new File(folder, "library.txt");
		// Ana Vey has songs 1 and 2 and Orla Finch has 3 and 4; Warmup holds songs 2 and 1, Peak
		// holds 3 and 1, and song 4 has a 0 and an empty last field.
		Files.writeString(library.toPath(), """
				song | 1 | Night Drive | Ana Vey | Lights | House | WAV | night.wav | 124 | 8A
				song | 2 | Low Tide | Ana Vey | Lights | House | WAV | tide.wav | 118 | Am
				song | 3 | Paper Planes | Orla Finch | Skylines | Techno | WAV | paper.wav | 130 | 5B
				song | 4 | Morning | Orla Finch | Skylines | Techno | WAV | morning.wav | 0 |
				playlist | 11 | 0 | Warmup | 2, 1
				playlist | 12 | 0 | Peak | 3, 1
				""");
		System.setProperty("drarovan.rekordbox.library", library.getPath());
		startApp();
		Socket socket = new Socket(InetAddress.getLoopbackAddress(), app.getAgentDebugServer().getPort());
		out = new PrintWriter(socket.getOutputStream(), true, StandardCharsets.UTF_8);
		in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
		File project = Files.createTempFile("Project", ".bwproject").toFile();
		Files.writeString(project.toPath(), "drarovan-studio-project 1\nname Source\nmaster Master\n");
		call("open path=" + project.getAbsolutePath());
		call("determinism on=true width=800 height=10000");
	}

	@AfterAll
	static void restore() {
		System.clearProperty("drarovan.rekordbox.library");
	}

	static String call(String line) throws Exception {
		out.println(line);
		return in.readLine();
	}

	/** The handle of the first widget that find reports for the query. */
	private static String handle(String window, String query) throws Exception {
		return call("find window=" + window + " " + query).replaceAll(".*?\"handle\": (\\d+).*", "$1");
	}

	/** The song rows shown once the search in the background has settled on the count. */
	private static String songRows(int count) throws Exception {
		String found = "";
		// Up to 100 tries 50 ms apart, about five seconds; the trailing comma keeps a count of 1
		// from matching 10.
		for (int i = 0; i < 100 && !found.contains("\"found\": " + count + ","); i++) {
			Thread.sleep(50);
			found = call("find window=0 class=Item text=-");
		}
		assertTrue(found.contains("\"found\": " + count + ","), found);
		return found;
	}

	@Test
	@Order(1)
	void theSideBrowserShowsTheLibrarysSongsWhenItsRekordboxSourceIsChosen() throws Exception {
		// No song rows show at first; two clicks on the right stepper arrow bring up all 4 library
		// songs.
		songRows(0);
		String next = handle("0", "class=IconButton text=stepper_arrow_right");
		call("click window=0 handle=" + next);
		call("click window=0 handle=" + next);
		songRows(4);
	}

	@Test
	@Order(2)
	void anArtistAndAPlaylistInTheFilterColumnsNarrowTheSongsWithHitCounts() throws Exception {
		call("click window=0 handle=" + handle("0", "class=ButtonBuilder"));
		// Finch's row must count 2, for Orla Finch's two songs, before clicking it narrows the
		// list to those 2.
		awaitHitCount("Finch", 2);
		call("click window=0 handle=" + handle("0", "class=Item text=Finch"));
		songRows(2);
		String toggles = call("find window=0 class=ButtonBuilder");
		call("click window=0 handle=" + toggles.replaceAll(".*\"handle\": (\\d+).*", "$1"));
		// Among Finch's songs 3 and 4, Peak holds only song 3 and Warmup holds neither, so the
		// counts are 1 and 0 and choosing Peak leaves one row.
		awaitHitCount("Peak", 1);
		awaitHitCount("Warmup", 0);
		call("click window=0 handle=" + handle("0", "class=Item text=Peak"));
		songRows(1);
	}

	/** Waits for the filter option's row to show the hit count; a count of 0 hides the row. */
	private static void awaitHitCount(String option, int count) throws Exception {
		String found = "";
		// For a count of 0, success is the option's row being gone; otherwise it is one CountLabel
		// with that count inside the row found by the option's text.
		for (int i = 0; i < 100 && !found.contains(count == 0 ? "\"found\": 0," : "\"found\": 1,"); i++) {
			Thread.sleep(50);
			String row = call("find window=0 class=Item text=" + option);
			// While the row is not shown yet, its reply of found 0 is kept, so the loop polls
			// again instead of searching under a missing handle.
			found = count == 0 ? row : row.contains("\"found\": 0,") ? row
					: call("find window=0 class=CountLabel text=" + count + " handle=" + row.replaceAll(".*?\"handle\": (\\d+).*", "$1"));
		}
		assertTrue(found.contains(count == 0 ? "\"found\": 0," : "\"found\": 1,"), option + ": " + found);
	}

	@Test
	@Order(3)
	void aKeywordTypedIntoTheSearchFieldNarrowsTheSongs() throws Exception {
		String clearButtons = call("find window=0 class=DialogButton");
		// Clicking the last DialogButton takes the rows from 1 back to the 2 of Finch's songs.
		call("click window=0 handle=" + clearButtons.replaceAll(".*\"handle\": (\\d+).*", "$1"));
		songRows(2);
		String fields = call("find window=0 class=TextField");
		call("click window=0 handle=" + fields.replaceAll(".*\"handle\": (\\d+).*", "$1"));
		// Of Paper Planes and Morning, only Morning contains morn, so one row remains.
		call("type window=0 text=morn");
		call("key window=0 key=enter");
		assertTrue(songRows(1).contains("\"found\": 1,"));
		assertTrue(call("find window=0 class=SongNameLabel text=Morning").contains("\"found\": 1,"));
	}

	@Test
	@Order(4)
	void aSongsActionOpensTheImportPanelWhoseReturnImportsItIntoANewProjectInItsOwnWindowAndEscapeCancels() throws Exception {
		String song = handle("0", "class=Item text=-");
		// A double click on the song row opens the import panel as window 1, and escape closes it
		// without importing.
		call("click window=0 count=2 handle=" + song);
		awaitWindows(2);
		assertTrue(call("key window=1 key=escape").contains("\"windowOpen\": false"));
		call("click window=0 count=2 handle=" + song);
		awaitWindows(2);
		call("key window=1 key=enter");
		// The import finishes in the background, so the titles are polled up to 200 times 50 ms
		// apart, about ten seconds.
		for (int i = 0; i < 200 && !windowTitles().contains("Orla Finch - Morning Remix"); i++)
			Thread.sleep(50);
		List<String> titles = windowTitles();
		// The first title is taken as it is, so the check is that there are exactly two windows
		// and the second holds the remix.
		assertEquals(List.of(titles.getFirst(), "Orla Finch - Morning Remix"), titles, "the remix in a window of its own");
	}

	private static List<String> windowTitles() throws Exception {
		return onEventThread(() -> app.windows().stream().map(window -> window.title()).toList());
	}

	private static void awaitWindows(int count) throws Exception {
		for (int i = 0; i < 200 && !call("ping").contains("\"windows\": " + count); i++)
			Thread.sleep(50);
		assertTrue(call("ping").contains("\"windows\": " + count), call("ping"));
	}
}
