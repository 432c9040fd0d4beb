/*
 * Exercises document flows of the running studio application, with most steps run on its event
 * thread through onEventThread. The flows are loading a project into a target document along with
 * copied selection items, and writing then reading back projects whose audio clips point at sample
 * files. They also cover computing a document slot's clips and length, and importing a rekordbox
 * song as a remix. Projects are built in the line-based text format by read, which wraps the given
 * track and clip lines with the format header and a master line.
 */
package com.drarovan.flt.app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.drarovan.base.async.ResultCallback;
import com.drarovan.base.rekordbox.library.RekordboxSDK;
import com.drarovan.base.rekordbox.library.RekordboxSong;
import com.drarovan.flt.prefs.SegmentMode;
import com.drarovan.flt.document.core.master.Document;
import com.drarovan.flt.document.file.ProjectFiles;
import com.drarovan.flt.document.file.ProjectWriters;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import org.junit.jupiter.api.Test;

import unnamed.AudioEvent;
import unnamed.ClipDraft;
import unnamed.OpenProject;
import unnamed.ParameterEvent;
import unnamed.SelectionItem;
import unnamed.Time;

/** Documents the application makes, loads and plays. */
class StudioAppDocumentsTest extends RunningStudioApp {
	/**
	 * The caller passes only name, track and clip lines; the header line and the closing master
	 * line are added here before the temporary file is read back as a Document.
	 */
	private static Document read(String text) throws Exception {
		File file = Files.createTempFile("Project", ".bwproject").toFile();
		Files.writeString(file.toPath(), "drarovan-studio-project 1\n" + text + "master Master\n");
		return ProjectFiles.read(file);
	}

	@Test
	void aLoadedDocumentGetsTheSourcesTrackCountAndTheClipsFirst() throws Exception {
		onEventThread(() -> {
			// The source has three tracks and the target has one, so the load has to add tracks to
			// the target.
			Document source = read("name Source\ntrack false A\ntrack false B\ntrack false C\n");
			Document target = read("name Target\ntrack false Old\n");
			SelectionItem copied = new SelectionItem("Copied", false, List.of(), List.of());
			List<Object> told = new ArrayList<>();
			ResultCallback next = new ResultCallback() {
				@Override
				public void onSuccess(Object result) {
					told.add(result);
				}

				@Override
				public void onFailure(Exception exception) {
					told.add(exception);
				}
			};
			// After loading, the target starts with the copied item, then its own track "Old",
			// then "Track 2" and "Track 3" named by position, bringing its tracks to the source's
			// three. The copied item is reparented to the target, and the next callback receives
			// the target exactly once.
			new DocumentLoadCallback(app, next, target, source, List.of(copied)).onSuccess(new OpenProject(target, new File("Target.bwproject")));
			assertEquals(List.of("Copied", "Old", "Track 2", "Track 3"), target.arrangement().items().stream().map(SelectionItem::name).toList());
			assertSame(target, copied.ancestor(Document.class));
			assertEquals(List.of(copied), target.selectionItems());
			assertEquals(List.of(target), told);
			return null;
		});
	}

	@Test
	void aSavedAudioClipPlaysItsFileWhenReadBack() throws Exception {
		File saved = Files.createTempFile("Saved", ".bwproject").toFile();
		onEventThread(() -> {
			// The fixture is written to a temporary file and read back from there, so the checks
			// cover the written form rather than the fixture itself.
			ProjectWriters.instance().forFormat(null).write(
				ProjectFiles.read(new File("test-data/projects/one-track-with-one-audio-clip.bwproject")), saved);
			AudioEvent audio = (AudioEvent) ((ClipDraft) ProjectFiles.read(saved).arrangement().items().get(0).clips().get(0))
				.getEvents(false).getItems().get(0);
			// The sample path read back resolves to the fixture wav's absolute location, even
			// though the saved project lives in a temporary folder.
			assertEquals(new File("test-data/audio-file-analysis/kick-loops/Minimal_KK_01.wav").getAbsoluteFile(), audio.getSample().getFile());
			assertEquals(4.0, audio.duration());
			return null;
		});
	}

	@Test
	void aSavedAudioClipFollowsItsProjectFolderWhenTheFolderMoves() throws Exception {
		Path folder = Files.createTempDirectory("Project");
		Files.copy(Path.of("test-data/audio-file-analysis/kick-loops/Minimal_KK_01.wav"), folder.resolve("Kick.wav"));
		// The project names its sample by the bare relative path Kick.wav, which sits beside the
		// project file.
		Files.writeString(folder.resolve("Project.bwproject"), "drarovan-studio-project 1\nname Project\ntrack false Audio\n"
				+ "audio-clip 0 4 0 4 0 4 false Kick\naudio 0 4 0 Kick.wav\nmaster Master\n");
		Path moved = folder.resolveSibling(folder.getFileName() + "-moved");
		onEventThread(() -> {
			File file = folder.resolve("Project.bwproject").toFile();
			// The project is saved in place before its folder is moved, so the read after the move
			// uses the written form. Its sample then resolves inside the moved folder rather than
			// at the old location.
			ProjectWriters.instance().forFormat(null).write(ProjectFiles.read(file), file);
			Files.move(folder, moved);
			AudioEvent audio = (AudioEvent) ((ClipDraft) ProjectFiles.read(moved.resolve("Project.bwproject").toFile())
				.arrangement().items().get(0).clips().get(0)).getEvents(false).getItems().get(0);
			assertEquals(moved.resolve("Kick.wav").toFile(), audio.getSample().getFile());
			return null;
		});
	}

	@Test
	void aDocumentSlotPlaysItsArrangementsClipsToTheEndOfTheLast() throws Exception {
		onEventThread(() -> {
			// Track A holds "Late" from 4.0 lasting 2.5, and track B holds "Early" from 0.0
			// lasting 4.0.
			Document document = read("name Song\ntrack false A\nclip 4.0 2.5 0.0 2.5 0.0 2.5 false Late\ntrack false B\n"
					+ "clip 0.0 4.0 0.0 4.0 0.0 4.0 false Early\n");
			DocumentSlotSource slot = new DocumentSlotSource(app, document);
			// Clips are ordered by start time rather than by track, and the length is taken from
			// the end of the last clip: 4.0 + 2.5 = 6.5, given as the whole number 7.
			assertEquals(List.of("Early", "Late"), slot.computeValue().clips().stream().map(clip -> ((ParameterEvent) clip).name()).toList());
			assertEquals(7L, slot.computeLength());
			return null;
		});
	}

	@Test
	void aRekordboxSongBecomesARemixCutAtItsPhrasesWithItsCuesKeyAndVocals() throws Exception {
		File folder = Files.createTempDirectory("rekordbox").toFile();
		// Writes 8 seconds of silent 16-bit mono audio at 8000 Hz: rate * 2 * 8 = 128000 bytes
		// holding rate * 8 = 64000 frames.
		int rate = 8000;
		AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(new byte[rate * 2 * 8]), new AudioFormat(rate, 16, 1, true, false),
				rate * 8), AudioFileFormat.Type.WAVE, new File(folder, "song.wav"));
		File library = new File(folder, "library.txt");
		Files.writeString(library.toPath(), """
				song | 1 | Night Drive | Ana Vey | Lights | House | WAV | song.wav | 0 | 8A
				grid | 1 | 1 | 500 @ 120 x 16
				cue | 1 | 0 | 2000
				cue | 1 | 1 | 500
				cue | 1 | 2 | 2500
				phrases | 1 | 1 | 1@1 bump, 2@5 up, 5@9 bump, 6@13
				vocals | 1 | 0012332100
				""");
		// The SDK finds the library file through this system property, so the property must be set
		// before init.
		System.setProperty("drarovan.rekordbox.library", library.getPath());
		RekordboxSDK sdk = new RekordboxSDK();
		sdk.init();
		RekordboxSong song = sdk.getSongs()[0];
		Document[] source = new Document[1];
		// The source document is built on the event thread, and the one-element array carries it
		// out of the lambda.
		onEventThread(() -> source[0] = read("name Source\n"));
		CompletableFuture<Object> opened = new CompletableFuture<>();
		// The import runs as a submitted task whose callback completes a future; the test waits up
		// to 10 seconds for the opened project and rethrows the task's failure.
		new RekordboxSongImportTask(app, source[0].arrangement(), source[0], song, sdk.getSongDetails(song), SegmentMode.BY_PHRASES, false,
				true, new ResultCallback() {
					@Override
					public void onSuccess(Object project) {
						opened.complete(project);
					}

					@Override
					public void onFailure(Exception exception) {
						opened.completeExceptionally(exception);
					}
				}).submit();
		Document remix = ((OpenProject) opened.get(10, TimeUnit.SECONDS)).document();
		onEventThread(() -> {
			assertEquals("Ana Vey - Night Drive Remix", remix.name());
			assertSame(remix, app.currentProject());
			// A song without a tempo plays at 110 BPM.
			assertEquals(110.0, remix.timeline().tempoTrack().getValue());
			List<SelectionItem> tracks = remix.arrangement().items();
			assertEquals(8, tracks.size());
			assertEquals("Vocal Position", tracks.get(1).name());
			// The grid's first beat lands on beat 1 and each later one a beat further, so the phrases
			// start where their beats are; a lead-in section comes first and the song ends on beat 16.
			assertEquals(List.of("null 0.0-1.0", "Intro 1 1.0-5.0", "Up 3 5.0-9.0", "Chorus 1 9.0-13.0", "Outro 2 13.0-16.0"),
					tracks.get(0).clips().stream().map(clip -> clip.name() + " " + clip.time() + "-" + (clip.time() + clip.duration())).toList());
			// Points 3 to 7 are vocal, 46 ms each, before the first beat at 0.5 s.
			ParameterEvent vocal = tracks.get(1).clips().get(0);
			// With the first beat at 0.5 s set to beat 1 and 120 BPM giving 2 beats per second,
			// point n at n × 0.04644 s lands on beat 1 - (0.5 - n × 0.04644) × 2. Point 3 gives
			// about 0.279 and point 7 about 0.650.
			assertEquals(List.of(Time.toInternal(1 - (0.5 - 3 * 0.046439909297052155) * 2), Time.toInternal(1 - (0.5 - 7 * 0.046439909297052155) * 2)),
					List.of(vocal.time(), vocal.time() + vocal.duration()));
			assertEquals("[A@1.0, B@5.0]", remix.timeline().markers().items().toString());
			assertEquals("[9 Minor]", remix.timeline().keySignatures().items().toString());
			return null;
		});
	}
}
