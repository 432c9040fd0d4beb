/*
 * Checks that a library file named by a system property is loaded when the application starts, and
 * that a project opened afterwards gets a search session over that library. The setup runs after
 * the inherited startup, so it quits that instance, writes a small library and starts the
 * application again with the property set. The test reads a project on the event thread, opens it,
 * and checks the artists and playlists its search session offers.
 */
package com.drarovan.flt.app;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.drarovan.base.rekordbox.library.RekordboxSearchSession;
import com.drarovan.flt.document.core.master.Document;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;


/** The program loads the library the setting names, and each project it opens searches it. */
class RekordboxLibraryProjectTest extends RunningStudioApp {
	/** The program reads the library when it starts: it starts again, with the setting. */
	@BeforeAll
	static void restartWithLibrary() throws Exception {
		// JUnit runs the inherited startApp before this method, so the running instance is quit
		// first; the library is only read when the application starts.
		quitApp();
		// The records are pipe-separated: four songs by two artists, the last song with no key,
		// and two playlists.
		File library = Files.createTempFile("library", ".txt").toFile();
		Files.writeString(library.toPath(), """
				song | 1 | Night Drive | Ana Vey | Lights | House | WAV | night.wav | 124 | 8A
				song | 2 | Low Tide | Ana Vey | Lights | House | WAV | low-tide.wav | 118 | Am
				song | 3 | Paper Planes | Orla Finch | Skylines | Techno | WAV | paper.wav | 130 | 5B
				song | 4 | Morning | Orla Finch | Skylines | Techno | WAV | morning.wav | 0 |
				playlist | 11 | 0 | Warm-up | 2, 1
				playlist | 12 | 0 | Peak | 3
				""");
		// The property has to be set before startApp, which starts the application again and loads
		// this file.
		System.setProperty("drarovan.rekordbox.library", library.getPath());
		startApp();
	}

	/**
	 * Runs before the inherited quitApp, so the property is cleared while the application is still
	 * up; a later test class that starts the application will not see this library.
	 */
	@AfterAll
	static void restore() {
		System.clearProperty("drarovan.rekordbox.library");
	}

	@Test
	void anOpenedProjectSearchesTheLibraryTheSettingNames() throws Exception {
		File file = Files.createTempFile("Project", ".bwproject").toFile();
		Files.writeString(file.toPath(), "drarovan-studio-project 1\nname Plain\nmaster Master\n");
		// Four songs, one for each song record, and none for the playlist records.
		assertEquals(4, app.getRekordboxSDK().getSongs().length);
		RekordboxSearchSession session = onEventThread(() -> {
			Document document = com.drarovan.flt.document.file.ProjectFiles.read(file);
			app.openDocument(document, null, null, null, true, java.util.Set.of(), null);
			return document.getRekordboxSearchSession();
		});
		// Each artist is listed once even though both have two songs, so four songs give exactly
		// these two options in this order.
		assertEquals(List.of("Ana Vey", "Orla Finch"), session.getArtistFilter().getFilteredOptions().getValue().stream()
				.map(option -> ((RekordboxSearchSession.Filter.Option) option).getItem()).toList());
		// One option for each playlist record, Warm-up and Peak.
		assertEquals(2, session.getPlaylistsFilter().getFilteredOptions().size());
	}
}
