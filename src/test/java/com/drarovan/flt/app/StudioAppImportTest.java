/*
 * Opens files in other formats through the agent-debug open command and checks what the new
 * current document holds: a gzipped Live set and a minimal FLP built byte by byte in the test.
 * Each call opens a fresh loopback connection and reads one reply line. The clip helper finds a
 * named note clip by listing every NoteClip id in the document and reading each one in turn. A
 * third test checks that an ungzipped set and an FLP with a bad header are refused, and that the
 * reply gives the reason.
 */
package com.drarovan.flt.app;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPOutputStream;

import org.junit.jupiter.api.Test;

/** Live sets and FL Studio projects opened through agent-debug open: each becomes the current document. */
class StudioAppImportTest extends RunningStudioApp {
	/**
	 * Two tracks with one clip each, a tempo and time signature, one locator and two scenes; the
	 * first test gzips this text, and the refusal test opens it as it is.
	 */
	private static final String SET = """
			<Ableton><LiveSet><Tracks>
			 <AudioTrack Id="8"><Name><EffectiveName Value="Drums"/></Name>
			  <DeviceChain><Mixer><Volume><Manual Value="0.7"/></Volume><Pan><Manual Value="-0.5"/></Pan></Mixer>
			  <MainSequencer><Sample><ArrangerAutomation><Events><AudioClip Time="4"><CurrentStart Value="4"/><CurrentEnd Value="8"/>
			   <Name Value="Loop"/></AudioClip></Events></ArrangerAutomation></Sample></MainSequencer></DeviceChain></AudioTrack>
			 <MidiTrack Id="12"><Name><EffectiveName Value="Bass"/></Name><DeviceChain><MainSequencer><ClipTimeable>
			  <ArrangerAutomation><Events><MidiClip Time="8"><CurrentStart Value="8"/><CurrentEnd Value="12"/><Name Value="Riff"/>
			   <Notes><KeyTracks><KeyTrack><Notes><MidiNoteEvent Time="0" Duration="0.5" Velocity="100" OffVelocity="64"/>
			    <MidiNoteEvent Time="2" Duration="1" Velocity="90" OffVelocity="64" VelocityDeviation="-40"/></Notes>
			    <MidiKey Value="36"/></KeyTrack></KeyTracks></Notes></MidiClip></Events></ArrangerAutomation>
			 </ClipTimeable></MainSequencer></DeviceChain></MidiTrack></Tracks>
			<MasterTrack><DeviceChain><Mixer><Tempo><Manual Value="97.5"/></Tempo><TimeSignature><Manual Value="302"/></TimeSignature>
			</Mixer></DeviceChain></MasterTrack>
			<Locators><Locators><Locator><Time Value="16"/><Name Value="Drop"/></Locator></Locators></Locators>
			<SceneNames><Scene Value="Intro"/><Scene Value="Verse"/></SceneNames></LiveSet></Ableton>""";

	/**
	 * Uses a new connection per call, so nothing about the socket is kept between tests.
	 */
	private static String call(String line) throws Exception {
		try (Socket socket = new Socket(InetAddress.getLoopbackAddress(), app.getAgentDebugServer().getPort())) {
			new PrintWriter(socket.getOutputStream(), true, StandardCharsets.UTF_8).println(line);
			return new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8)).readLine();
		}
	}

	/**
	 * The suffix picks the importer, so the same bytes are handled differently under .als and
	 * under .flp.
	 */
	private static String open(String suffix, byte[] bytes) throws Exception {
		File file = Files.createTempFile("Song", suffix).toFile();
		Files.write(file.toPath(), bytes);
		return call("open path=" + file.getAbsolutePath());
	}

	/** The clip of the current document whose name is given, as the clip read reports it. */
	private static String clip(String name) throws Exception {
		// Every NoteClip id in the current document, taken from the reply in the order found.
		Matcher ids = Pattern.compile("\"id\": (\\d+)").matcher(call("find_object root=document class=NoteClip"));
		while (ids.find()) {
			String clip = call("clip root=document id=" + ids.group(1));
			if (clip.contains("\"name\": \"" + name + "\""))
				return clip;
		}
		// Only reached when no clip carries that name.
		throw new AssertionError("no clip " + name);
	}

	@Test
	void aLiveSetOpensWithItsTracksValuesMarkersNotesAndScenes() throws Exception {
		ByteArrayOutputStream gzipped = new ByteArrayOutputStream();
		// Closing the stream inside the try writes the gzip trailer before the bytes are read out.
		try (GZIPOutputStream out = new GZIPOutputStream(gzipped)) {
			out.write(SET.getBytes(StandardCharsets.UTF_8));
		}
		assertTrue(open(".als", gzipped.toByteArray()).contains("\"ok\": true"));
		String document = call("document root=document depth=3 values=all");
		assertTrue(document.contains("\"name\": \"Drums\", \"armed\": false, \"volume\": 0.7, \"pan\": -0.5"), document);
		assertTrue(document.contains("\"tempo\": 97.5, \"time_signature\": \"6/8\""), document);
		assertTrue(document.contains("\"class\": \"CueMarker\", \"values\": { \"name\": \"Drop\", \"position\": 16.0 }"), document);
		// Two scenes on each of the two tracks make four slots.
		assertTrue(call("find_object root=document class=ClipLauncherSlot").contains("\"found\": 4"), "a slot a scene on each track");
		assertTrue(call("find_object root=document class=AudioClip").contains("\"found\": 1"), "the audio clip reads as one");
		String riff = clip("Riff");
		assertTrue(riff.contains("\"time\": 8.0, \"duration\": 4.0"), riff);
		// Both notes of the Riff clip use the KeyTrack's key 36.
		assertTrue(riff.contains("\"key\": 36, \"time\": 0.0, \"duration\": 0.5 }, { \"channel\": 0, \"key\": 36, \"time\": 2.0"), riff);
	}

	@Test
	void anFlpOpensWithItsChannelsAsTracksAndItsPatternsAsClips() throws Exception {
		// Two note records of 24 bytes each fill the 48 bytes.
		ByteBuffer notes = ByteBuffer.allocate(48).order(ByteOrder.LITTLE_ENDIAN);
		for (int[] note : new int[][] { { 0, 1, 60 }, { 96, 1, 64 } })
			notes.putInt(note[0]).putShort((short) 0).put((byte) note[1]).put((byte) 0).putInt(48).put((byte) 100)
					.putShort((short) 0).put((byte) 0).putShort((short) 0).put((byte) note[2]).put(new byte[5]);
		ByteArrayOutputStream events = new ByteArrayOutputStream();
		events.writeBytes(new byte[] { (byte) 199, 7 });
		events.writeBytes("20.8.4\0".getBytes(StandardCharsets.US_ASCII));
		events.writeBytes(new byte[] { (byte) 156, (byte) 0xE8, (byte) 0x7A, 1, 0 }); // tempo 97.000
		for (String name : new String[] { "Kick", "Keys" }) {
			events.writeBytes(new byte[] { 64, (byte) (name.equals("Kick") ? 0 : 1), 0, (byte) 192, 10 });
			events.writeBytes((name + "\0").getBytes(StandardCharsets.UTF_16LE));
		}
		events.writeBytes(new byte[] { (byte) 224, 48 });
		events.writeBytes(notes.array());
		// 22 bytes of fixed fields come before the events: "FLhd", its length and three shorts
		// make 14, and "FLdt" with its length makes 8.
		ByteBuffer file = ByteBuffer.allocate(22 + events.size()).order(ByteOrder.LITTLE_ENDIAN);
		file.put("FLhd".getBytes(StandardCharsets.US_ASCII)).putInt(6).putShort((short) 0).putShort((short) 2).putShort((short) 96);
		file.put("FLdt".getBytes(StandardCharsets.US_ASCII)).putInt(events.size()).put(events.toByteArray());

		assertTrue(open(".flp", file.array()).contains("\"ok\": true"));
		String document = call("document root=document depth=3 values=all");
		assertTrue(document.contains("\"name\": \"Kick\"") && document.contains("\"name\": \"Keys\""), document);
		assertTrue(document.contains("\"tempo\": 97.0, \"time_signature\": \"4/4\""), document);
		String pattern = clip("Pattern 1");
		// The note at 96 reads back at beat 1.0, and a length of 48 as a duration of 0.5.
		assertTrue(pattern.contains("\"key\": 60, \"time\": 0.0, \"duration\": 0.5 }, { \"channel\": 0, \"key\": 64, \"time\": 1.0"), pattern);
	}

	@Test
	void aPlainXmlSetAndAnFlpWithABadHeaderAreRefusedWithTheReason() throws Exception {
		// A .als file has to be gzipped; plain XML is refused with the gzip error.
		assertTrue(open(".als", SET.getBytes(StandardCharsets.UTF_8)).contains("Not in GZIP format"));
		ByteBuffer header = ByteBuffer.allocate(16).order(ByteOrder.LITTLE_ENDIAN).put("FLhd".getBytes(StandardCharsets.US_ASCII)).putInt(8);
		// This header declares 8 bytes, but the reader expects 6.
		assertTrue(open(".flp", header.array()).contains("6-bytes expected for FLP file header"));
	}
}
