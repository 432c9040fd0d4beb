/*
 * Starts the audio engine once for the whole class and drives it over the agent-debug socket with
 * one-line commands, checking the replies, the engine log and the app's state. The tests run in
 * @Order order and share the engine, the socket and the temp folder. Each test that opens a
 * project closes it, and the slot numbers and the count of four watchers in the last test depend
 * on how many projects were opened before. The plug-in host placed in the temp folder ignores
 * TERM, which is what makes quitting wait.
 */
package com.drarovan.flt.app;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.drarovan.flt.prefs.AbstractDeviceEntry;
import com.drarovan.flt.prefs.PreferencesRoot;
import com.drarovan.flt.prefs.ProcessEntryBase;
import com.drarovan.flt.prefs.ProjectProcessWatcher;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.IntStream;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import com.drarovan.flt.document.core.master.Document;
import com.drarovan.samplefile.SampleFile;
import com.drarovan.samplefile.WarpMarker;

import unnamed.AudioEngine;
import unnamed.AudioEvent;
import unnamed.ChangeBatch;
import unnamed.ClipDraft;
import unnamed.DeviceReport;
import unnamed.FileEntry;
import unnamed.ItemSelection;
import unnamed.Notification;
import unnamed.SelectionItem;
import unnamed.SourceTargetPair;
import unnamed.WarpEvent;

/** The jobs of the audio engine, started as --engine starts it, driven over agent-debug. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class AudioEngineJobsTest extends RunningStudioApp {
	private static File folder;
	private static PrintWriter out;
	private static BufferedReader in;

	@BeforeAll
	static void startEngine() throws Exception {
		folder = Files.createTempDirectory("engine").toFile();
		// A plug-in host that does not end when asked to.
		File host = new File(folder, "plugin-host");
		// The script traps TERM and loops forever, so TERM alone never ends it.
		Files.writeString(host.toPath(), "#!/bin/sh\ntrap '' TERM\nwhile true; do sleep 1; done\n");
		assertTrue(host.setExecutable(true));
		// Points the processes setting at the temp folder holding plugin-host; the @AfterAll
		// method clears it again.
		System.setProperty(ProcessEntryBase.PROCESSES_SETTING, folder.getPath());
		app.startEngine(new File(folder, "engine.log"));
		Socket socket = new Socket(InetAddress.getLoopbackAddress(), app.getAgentDebugServer().getPort());
		out = new PrintWriter(socket.getOutputStream(), true, StandardCharsets.UTF_8);
		in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
	}

	@AfterAll
	static void forgetTheProcesses() {
		System.clearProperty(ProcessEntryBase.PROCESSES_SETTING);
	}

	/**
	 * Assumes each command gets exactly one reply line; a multi-line reply would shift every later
	 * read.
	 */
	private static String call(String line) throws Exception {
		out.println(line);
		return in.readLine();
	}

	private static String openProject() throws Exception {
		File file = new File(folder, "Armed.bwproject");
		// A one-track project, whose track is the one the recording test expects to take a
		// recording.
		Files.writeString(file.toPath(), "drarovan-studio-project 1\nname Armed\ntrack true Keys\nmaster Master\n");
		return call("open path=" + file.getAbsolutePath());
	}

	private static String engineLog() throws Exception {
		return Files.readString(app.getEngineLogFile().toPath());
	}

	@Test
	@Order(1)
	void notesOfAnActivatedProjectReachTheEngineLog() throws Exception {
		// With no project open, note commands are refused.
		assertTrue(call("play_note").contains("no project is open"));
		openProject();
		assertTrue(call("document root=engine values=all").contains("\"is_engine_connected\": true"));
		assertTrue(call("play_note key=64 velocity=90").contains("\"ok\": true"));
		assertTrue(call("play_note key=64 off=true").contains("\"ok\": true"));
		assertTrue(call("play_note key=200").contains("\"error\": \"key must be a MIDI key, 0 to 127\""));
		// The backreference \1 requires note on and note off to use the slot the project was
		// activated in. The note off carries velocity 100 although none was given.
		assertTrue(engineLog().matches("(?s).* activate slot=(\\d+) project=Armed\n.* note_on slot=\\1 key=64 velocity=90\n"
				+ ".* note_off slot=\\1 key=64 velocity=100\n"), engineLog());
		assertTrue(call("close").contains("\"closed\": true"));
		// This is the first project opened, so it holds slot 1.
		assertTrue(engineLog().endsWith(" deactivate slot=1\n"), engineLog());
	}

	@Test
	@Order(2)
	void simulatedControllersConnectAndDisconnect() throws Exception {
		assertTrue(call("simulate_controllers").contains("\"connected\": true, \"controllers\": [ \"Simulated MIDI Keyboard\", \"Simulated MIDI Pads\" ]"));
		// grep picks controllers by part of their name, so only the pads are disconnected and the
		// keyboard stays connected, as the checks on the engine's controller list show.
		assertTrue(call("simulate_controllers grep=pads disconnect=true").contains("\"connected\": false, \"controllers\": [ \"Simulated MIDI Pads\" ]"));
		assertTrue(call("simulate_controllers grep=drum").contains("no controller's name contains drum"));
		assertTrue(app.engine().controllers().get(0).isConnected());
		assertFalse(app.engine().controllers().get(1).isConnected());
		assertTrue(engineLog().endsWith(" controller_disconnect name=Simulated MIDI Pads\n"), engineLog());
	}

	@Test
	@Order(3)
	void theAudioDevicesOfTheDevicesFileAreFoundByName() throws Exception {
		// Before the devices file is named, no device has a sound card.
		assertNull(AbstractDeviceEntry.create("Line In", true).getSoundCard());
		File devices = new File(folder, "devices.txt");
		Files.writeString(devices.toPath(), """
				# direction|identifier|description|driver|model|manufacturer|vendor id|version|configuration
				input|Line In|Line In (ALSA)|ALSA|Onboard|Realtek|0x10ec|1.2|48000 Hz
				input|Mic|Mic (ALSA)|ALSA|USB Mic|Rode|0x19f7|2.0|
				output|Speakers|Speakers (ALSA)|ALSA|Onboard|Realtek|0x10ec|1.2|48000 Hz, 256 samples
				""");
		// Cleared in finally, so later tests see no devices file.
		System.setProperty("drarovan.audio-devices", devices.getPath());
		try {
			assertEquals(new DeviceReport("6.1.7", "releases", "ALSA", "flt", 1, 2, "Realtek", "Line In", 0x10ec, "Onboard",
					"48000 Hz", ""), AbstractDeviceEntry.create("Line In", true).createReport(new PreferencesRoot()));
			assertEquals("USB Mic", AbstractDeviceEntry.create("Mic", true).getModel().getName());
			assertEquals("48000 Hz, 256 samples", AbstractDeviceEntry.create("Speakers", false).getSoundCard().getConfiguration());
			// Speakers is listed only as an output, so looking it up as an input finds nothing.
			assertNull(AbstractDeviceEntry.create("Speakers", true).getSoundCard());
		} finally {
			System.clearProperty("drarovan.audio-devices");
		}
	}

	@Test
	@Order(3)
	void recordingARangeGivesTheArmedTrackASilentTakeOfItsLength() throws Exception {
		openProject();
		File take = onEventThread(() -> {
			Document document = (Document) app.currentProject();
			SelectionItem armed = document.getTracks().items().get(0);
			// An armed track in a group records too.
			ItemSelection selection = new ItemSelection(document);
			selection.add(armed);
			selection.group();
			document.getTransport().setRecording(true);
			// With recording on, setting the loop range from 2.0 to 6.0 makes the take: a clip at
			// 2.0 lasting 4.0, whose sample is 2.0 seconds long.
			document.getTransport().setLoopRange(2.0, 6.0);
			ClipDraft clip = (ClipDraft) armed.clips().get(0);
			assertEquals(2.0, clip.time());
			assertEquals(4.0, clip.duration());
			AudioEvent event = (AudioEvent) clip.getEvents(false).eventsBetween(0.0, 4.0).get(0);
			assertFalse(event.getSample().isRecording());
			assertEquals(2.0, event.getSample().getLength(), 1e-9);
			// The take is warped from the range's start to its end, at the file's first and last frame.
			assertEquals(2, event.getWarpEvents().size());
			assertEquals(new WarpEvent(0.0, 0.0), event.getWarpEvents().get(0));
			assertEquals(new WarpEvent(4.0, 2.0), event.getWarpEvents().get(1));
			return event.getSample().getFile();
		});
		try (AudioInputStream audio = AudioSystem.getAudioInputStream(take)) {
			assertEquals(24, audio.getFormat().getSampleSizeInBits());
			byte[] samples = audio.readAllBytes();
			// Two seconds of frames at six bytes a frame, which for 24-bit samples is two of them.
			// The log's 88200 frames for two seconds means 44100 frames per second.
			assertEquals(2 * AudioEngine.SAMPLE_RATE * 6, samples.length);
			assertTrue(IntStream.range(0, samples.length).allMatch(i -> samples[i] == 0));
		}
		SampleFile file = SampleFile.open(FileEntry.forFile(take));
		assertEquals(2.0, file.getDuration(), 1e-9);
		assertEquals(new WarpMarker(4.0, 2.0), file.getMetadata().getWarpMarkers().get(1));
		// This is the second project opened, so it holds slot 2; the markers match the warp events
		// checked above.
		assertTrue(engineLog().contains(" record slot=2 frames=88200 markers=0.0:0.0,4.0:2.0 file=" + take.getAbsolutePath()), engineLog());
		assertTrue(call("close discard=true").contains("\"closed\": true"));
	}

	@Test
	@Order(4)
	void freezingATrackLinksItsNoteClipsToTheirRenders() throws Exception {
		File project = new File(folder, "Chords.bwproject");
		// The clip line starts at 2.0 and lasts 4.0, which gives the render its start of 2.0 and
		// end of 6.0.
		Files.writeString(project.toPath(), "drarovan-studio-project 1\nname Chords\ntrack false Keys\n"
				+ "clip 2.0 4.0 0.0 4.0 0.0 4.0 false Verse\nnote 0 60 0.0 1.0\nmaster Master\n");
		call("open path=" + project.getAbsolutePath());
		File render = onEventThread(() -> {
			SelectionItem keys = ((Document) app.currentProject()).getTracks().items().get(0);
			ChangeBatch freeze = new ChangeBatch(keys);
			assertFalse(keys.isFrozen());
			SourceTargetPair pair = (SourceTargetPair) freeze.getChanges().get(0);
			assertEquals(keys.clips().get(0), pair.getFrom());
			assertEquals(2.0, pair.getTo().getStartTime());
			assertEquals(6.0, pair.getTo().getEnd(), 1e-9);
			freeze.applyChanges();
			assertTrue(keys.isFrozen());
			return pair.getTo().getFile().getFile();
		});
		// Refresh comes before render, and both name the same slot; 88200 frames again span two
		// seconds.
		assertTrue(engineLog().matches("(?s).* refresh slot=(\\d+)\n.* render slot=\\1 frames=88200 bits=24 file="
				+ render.getAbsolutePath() + "\n"), engineLog());
		// The render file is named after the track and the clip, Keys and Verse.
		assertTrue(render.getName().equals("Keys Verse.wav"), render.getName());
		assertTrue(call("close discard=true").contains("\"closed\": true"));
	}

	@Test
	@Order(5)
	void aCrashedAudioThreadTakesTheEngineDown() throws Exception {
		assertTrue(call("fault what=crash_audio_thread").contains("no project is open"));
		openProject();
		assertTrue(call("fault what=crash_audio_thread").contains("\"injected\": \"crash_audio_thread\""));
		// Polls up to 50 times at 100 ms, five seconds in all, for the engine to drop its
		// connection.
		for (int tries = 0; tries < 50 && app.engine().isConnected(); tries++)
			Thread.sleep(100);
		assertTrue(call("document root=engine values=all").contains("\"is_engine_connected\": false"));
		assertTrue(engineLog().endsWith(" the audio thread crashed, so the engine ends\n"), engineLog());
		assertTrue(call("simulate_controllers").contains("no engine is connected"));
		assertTrue(call("close").contains("\"closed\": true"));
	}

	@Test
	@Order(Integer.MAX_VALUE)
	void quitWaitsForTheProjectsProcessesUntilStopWaitingIsPressed() throws Exception {
		app.quit();
		// The four projects closed above ran the plug-in host, which ignores being told to end.
		List<Notification> shown = List.of();
		// Polls up to 100 times at 100 ms, ten seconds in all, for the watcher notifications to
		// appear.
		for (int tries = 0; tries < 100 && shown.size() < 4; tries++) {
			Thread.sleep(100);
			shown = Notification.shown().stream().filter(ProjectProcessWatcher.class::isInstance).toList();
		}
		assertEquals(4, shown.size());
		assertTrue(eventThread.isAlive());
		// Each watcher's stop_waiting action runs through asyncExec, and only after all four have
		// run is the event thread expected to end.
		for (Notification watcher : shown)
			app.asyncExec(watcher.getActions().get("stop_waiting"));
		eventThread.join(10000);
		assertFalse(eventThread.isAlive());
	}
}
