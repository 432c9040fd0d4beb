package com.drarovan.flt.app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import unnamed.LogCategory;

/** A library file the SDK can't read: the program starts with no library, logs why and shows no songs. */
class RekordboxLibraryLoadTest extends RunningStudioApp {
	private static final List<String> log = new ArrayList<>();

	/** The program reads the library when it starts: it starts again, with the setting. */
	@BeforeAll
	static void restartWithLibrary() throws Exception {
		quitApp();
		File library = Files.createTempFile("library", ".txt").toFile();
		// The first song line has all ten fields, but "song | 2 | Dawn" has only three, and the
		// log must blame that line.
		Files.writeString(library.toPath(), "song | 1 | Night Drive | Ana Vey | Lights | House | WAV | night.wav | 0 | 8A\nsong | 2 | Dawn\n");
		System.setProperty("drarovan.rekordbox.library", library.getPath());
		// The sink keeps each line for the assertion and still prints it to standard error.
		LogCategory.setSink(line -> {
			log.add(line);
			System.err.println(line);
		});
		startApp();
	}

	@AfterAll
	static void restore() {
		// Puts back a sink that only prints, so later log lines are not collected here.
		LogCategory.setSink(System.err::println);
		System.clearProperty("drarovan.rekordbox.library");
	}

	private static int count(unnamed.BaseObject widget, Class<?> type) {
		// Counts the widget itself when it is of the type, then adds the counts of its whole
		// subtree, so a leaf that does not match gives 0.
		int found = type.isInstance(widget) ? 1 : 0;
		for (unnamed.BaseObject child : widget.children())
			found += count(child, type);
		return found;
	}

	@Test
	void aLibraryWithABadLineLoadsNoSongsAndTheLogSaysWhy() throws Exception {
		assertNull(app.getRekordboxSDK());
		assertNull(app.libraryHolder().getValue());
		assertTrue(log.stream().anyMatch(line -> line.contains("cannot read") && line.contains("line 2")), String.join("\n", log));
		File file = Files.createTempFile("Project", ".bwproject").toFile();
		Files.writeString(file.toPath(), "drarovan-studio-project 1\nname Plain\nmaster Master\n");
		int songs = onEventThread(() -> {
			app.openDocument(com.drarovan.flt.document.file.ProjectFiles.read(file), null, null, null, true, java.util.Set.of(), null);
			// The first child of the root's first child in the newest window is the side browser,
			// and showing rekordbox there must find no song items.
			unnamed.SideBrowserPanel browser = (unnamed.SideBrowserPanel) app.windows().getLast().rootWidget().children().get(0).children().get(0);
			browser.setRekordboxShown(true);
			return count(browser, unnamed.RekordboxSongItem.class);
		});
		assertEquals(0, songs);
	}
}
