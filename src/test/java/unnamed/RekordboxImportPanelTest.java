/*
 * Drives RekordboxImportPanel against a small library that RekordboxSDK reads from a text file
 * named by a system property. The panel is built for a song on the event thread, its options are
 * checked, and it is confirmed with the OK key. The test then polls the app until the remix
 * project the import opens becomes current. The app, its preferences and onEventThread come from
 * RunningStudioApp, and onEventThread returns what its block returns. The shared source document
 * and SDK are set up once, before all tests.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.drarovan.base.rekordbox.library.RekordboxSDK;
import com.drarovan.base.rekordbox.library.RekordboxSong;
import com.drarovan.flt.app.RunningStudioApp;
import com.drarovan.flt.document.core.master.Document;
import com.drarovan.flt.document.file.ProjectFiles;
import com.drarovan.flt.prefs.RekordboxImportPreferences;
import com.drarovan.flt.prefs.SegmentMode;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.ArrayList;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The rekordbox import panel: what it offers for a song and the import its confirm starts. */
class RekordboxImportPanelTest extends RunningStudioApp {
	/**
	 * Static because BeforeAll methods are static; every test reads the same songs from it.
	 */
	private static RekordboxSDK sdk;
	/**
	 * The project each import panel is built against; it is assigned on the event thread.
	 */
	private static Document source;

	@BeforeAll
	static void writeLibrary() throws Exception {
		File folder = Files.createTempDirectory("rekordbox").toFile();
		// With 16-bit mono at this rate, rate * 2 * 8 zero bytes hold rate * 8 frames, so each
		// file is eight seconds of silence.
		int rate = 8000;
		for (String name : List.of("night.wav", "dawn.wav", "dusk.wav"))
			AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(new byte[rate * 2 * 8]), new AudioFormat(rate, 16, 1, true, false),
					rate * 8), AudioFileFormat.Type.WAVE, new File(folder, name));
		File library = new File(folder, "library.txt");
		// The first song carries grid, cue, phrase and vocal data, the second has two cue markers
		// but no phrases, and the third has none; each test relies on this difference.
		Files.writeString(library.toPath(), """
				song | 1 | Night Drive | Ana Vey | Lights | House | WAV | night.wav | 0 | 8A
				grid | 1 | 1 | 500 @ 120 x 16
				cue | 1 | 1 | 500
				phrases | 1 | 1 | 1@1, 2@5, 5@9, 6@13
				vocals | 1 | 0012332100
				song | 2 | Dawn | Orla Finch | Lights | House | WAV | dawn.wav | 0 | 3B
				grid | 2 | 1 | 0 @ 120 x 16
				cue | 2 | 1 | 1000
				cue | 2 | 2 | 3000
				song | 3 | Dusk | Orla Finch | Lights | House | WAV | dusk.wav | 0 | 3B
				""");
		// Must be set before RekordboxSDK is created and initialized, since the library path is
		// read from this property.
		System.setProperty("drarovan.rekordbox.library", library.getPath());
		sdk = new RekordboxSDK();
		sdk.init();
		// Project files are read on the event thread, and the document is kept for building
		// panels.
		onEventThread(() -> {
			File file = Files.createTempFile("Project", ".bwproject").toFile();
			Files.writeString(file.toPath(), "drarovan-studio-project 1\nname Source\nmaster Master\n");
			return source = ProjectFiles.read(file);
		});
	}

	/** Confirms the panel on the event thread and waits for the import to open its remix. */
	private static Document confirmAndAwaitRemix(RekordboxImportPanel panel, String remixName) throws Exception {
		onEventThread(() -> {
			panel.handleKey(KeyBindings.OK);
			return null;
		});
		// Polls every 20 ms for up to ten seconds, then fails with the remix name, so a stalled
		// import cannot hang the test.
		long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
		while (System.nanoTime() < end) {
			Document current = onEventThread(() -> (Document) app.currentProject());
			// Matching by name skips the source project, which stays current until the remix has
			// opened.
			if (current != null && current.name().equals(remixName))
				return current;
			Thread.sleep(20);
		}
		throw new AssertionError("no " + remixName);
	}

	private static RekordboxImportPanel panelFor(int index) throws Exception {
		RekordboxSong song = sdk.getSongs()[index];
		// Song details are fetched from the SDK on the calling thread; only the panel is created
		// on the event thread.
		return onEventThread(() -> RekordboxImportPanel.create(source, song, sdk.getSongDetails(song)));
	}

	@Test
	void confirmingImportsTheSongAsAnOpenRemixWithTheChosenOptions() throws Exception {
		// The split mode and vocal placement are saved preferences that a new panel starts from,
		// so they are set before the panel is built.
		RekordboxImportPreferences prefs = app.getPreferences().getRekordboxImportPreferences();
		prefs.setSplitMode(SegmentMode.BY_PHRASES);
		prefs.setVocalPlacement(true);
		RekordboxImportPanel panel = panelFor(0);
		Document remix = confirmAndAwaitRemix(panel, "Ana Vey - Night Drive Remix");
		onEventThread(() -> {
			List<SelectionItem> tracks = remix.arrangement().items();
			// With phrase splitting the first track's clips are a first unnamed clip followed by
			// the phrase names in order; Arrays.asList is used because List.of rejects the null.
			assertEquals(Arrays.asList(null, "Intro 2", "Up 1", "Chorus 2", "Outro 2"), tracks.get(0).clips().stream().map(ParameterEvent::name).toList());
			// Vocal placement adds a second track named Vocal Position.
			assertEquals("Vocal Position", tracks.get(1).name());
			return null;
		});
		// The panel records the ordinal of the OK button as its result once it has been confirmed.
		assertEquals(DialogButtonType.OK.ordinal(), panel.getResult());
	}

	@Test
	void splitModesAndVocalsTheSongHasNoDataForAreNotOfferedAndTheirSavedChoicesStay() throws Exception {
		RekordboxImportPreferences prefs = app.getPreferences().getRekordboxImportPreferences();
		prefs.setSplitMode(SegmentMode.BY_PHRASES);
		prefs.setVocalPlacement(true);
		// Cue markers but no phrases: the saved phrase mode falls back to the cue markers.
		RekordboxImportPanel cuesOnly = panelFor(1);
		// Reads the split-mode selector by its position in the content panel, so this breaks if
		// the layout order changes.
		OptionSelector selector = (OptionSelector) cuesOnly.getContentPanel().children().get(0).children().get(1);
		assertEquals(List.of(SegmentMode.NONE, SegmentMode.BY_CUE_MARKERS), selector.getOptions());
		assertEquals(SegmentMode.BY_CUE_MARKERS, cuesOnly.getSplitMode());
		// Neither: the song is not cut and has no vocal track, and confirming keeps both saved choices.
		RekordboxImportPanel bare = panelFor(2);
		assertEquals(SegmentMode.NONE, bare.getSplitMode());
		assertFalse(bare.getVocalPlacement());
		confirmAndAwaitRemix(bare, "Orla Finch - Dusk Remix");
		// After the bare song is imported the saved preferences still hold phrase mode and vocal
		// placement, so fallbacks forced by a song are never written back.
		assertEquals(SegmentMode.BY_PHRASES, prefs.getSplitMode());
		assertTrue(prefs.getVocalPlacement());
	}

	@Test
	void thePanelsSettingsAreItsImportDialogsAttributesAndTheDialogRoutesThemById() throws Exception {
		RekordboxImportPanel panel = panelFor(0);
		List<Object> heard = new ArrayList<>();
		panel.addSplitModeListener(heard::add);
		// Sets values by attribute name through the panel's descriptor, the same path the import
		// dialog takes.
		panel.getDescriptor().findAttribute("split_mode").set(panel, SegmentMode.NONE);
		panel.getDescriptor().findAttribute("should_add_padding_at_start").set(panel, true);
		assertEquals(SegmentMode.NONE, panel.getSplitMode());
		assertTrue(panel.getPaddingSetting().getValue());
		// The split-mode listener fires once, for the single split-mode change; the padding
		// attribute does not reach it.
		assertEquals(1, heard.size());
		// The tempo settings are one choice: choosing the file's own tempo leaves detecting it.
		RekordboxImportDialog dialog = RekordboxImportDialog.INSTANCE;
		dialog.applyPanelBoolean(panel, 7602, true);
		assertTrue(dialog.getPanelBoolean(panel, 7602));
		assertFalse(dialog.getPanelBoolean(panel, 7601));
		// An id the dialog does not route is rejected with IllegalArgumentException instead of
		// being ignored.
		assertThrows(IllegalArgumentException.class, () -> dialog.getPanelBoolean(panel, 1));
	}
}
