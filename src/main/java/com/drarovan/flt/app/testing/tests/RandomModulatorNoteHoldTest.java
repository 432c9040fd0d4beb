/*
 * Each test calls renderNotePeaks. It builds a project at TEMPO with an instrument track holding a
 * Poly device, optionally zeroes GAIN and drives it from a Random modulator, and writes a clip of
 * either single notes or a chord. It then bounces the track as 32-bit float and cuts the result
 * into per-note windows with notePeaks. checkEveryWindowSounds then requires a non-zero sample in
 * every window. Parameter edits go through setDecimal or setIndex into change, which resolves the
 * target with parameter() and keeps the edit inside an undo step.
 */
package com.drarovan.flt.app.testing.tests;

import com.drarovan.base.testing.TestCategory;
import com.drarovan.base.testing.TestMethod;
import com.drarovan.flt.app.testing.DrarovanStudioIntegrationTest;
import com.drarovan.flt.app.testing.TestAbstractDevice;
import com.drarovan.flt.app.testing.TestAudioSource;
import com.drarovan.flt.app.testing.TestDecimalValueAtom;
import com.drarovan.flt.app.testing.TestExecutionException;
import com.drarovan.flt.app.testing.TestInstrumentNoteClipEvent;
import com.drarovan.flt.app.testing.TestModulationSourceAtom;
import com.drarovan.flt.app.testing.TestModulator;
import com.drarovan.flt.app.testing.TestNativeDevice;
import com.drarovan.flt.app.testing.TestNoteClipEventTimeline;
import com.drarovan.flt.app.testing.TestProject;
import com.drarovan.flt.app.testing.TestTrack;
import com.drarovan.flt.app.testing.TestValueAtom;
import com.drarovan.flt.document.core.iface.InvalidPresetIdentifierException;
import com.drarovan.flt.document.core.iface.Parameter;
import com.drarovan.flt.document.core.master.Document;
import com.drarovan.flt.document.core.master.ParameterSlot;
import com.drarovan.flt.document.core.master.device.DeviceNotFoundException;
import com.drarovan.flt.document.core.master.device.DeviceObject;
import com.drarovan.flt.document.core.master.device.ModulatorDevice;
import com.drarovan.flt.packaging.core.DeviceIds;
import com.drarovan.samplefile.WaveFileInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.function.Consumer;

import unnamed.AudioSourceObject;
import unnamed.DecimalParameter;
import unnamed.DeviceType;
import unnamed.IndexedParameter;
import unnamed.NoteSpec;
import unnamed.ParameterTarget;
import unnamed.SampleFormat;

/**
 * Case for #8247: renders notes through a Poly device whose Voice Gain is
 * modulated by a Random modulator, with Poly off, with Poly on playing a chord,
 * and as a control without modulation, and checks that every note sounds.
 */
@TestCategory(name = "Issues")
public class RandomModulatorNoteHoldTest extends DrarovanStudioIntegrationTest {

	// Random modulator settings
	private static final int TIMEBASE_HOLD = 8;
	private static final int TRIGGER_NOTE = 1;

	/**
	 * Sets the transport tempo and also converts beats into frames in notePeaks, so the windows
	 * line up with the notes only while both use this value.
	 */
	private static final double TEMPO = 120.0;
	private static final int NOTE_COUNT = 6;
	/**
	 * Length in beats, used for each note's duration and for each window's length, so a window
	 * spans one note.
	 */
	private static final double NOTE_LENGTH = 0.25;
	private static final int KEY = 60;
	private static final int[] CHORD = { 60, 64, 67, 72 };

	@TestMethod(enabledByDefault = false)
	public void everyNoteIsModulatedWithPolyOff() throws TestExecutionException, DeviceNotFoundException, IOException {
		double[] peaks = renderNotePeaks(false, true, false, "poly-off");
		checkEveryWindowSounds(peaks, "Poly off, note");
	}

	@TestMethod(enabledByDefault = false)
	public void chordIsModulatedWithPolyOn() throws TestExecutionException, DeviceNotFoundException, IOException {
		double[] peaks = renderNotePeaks(true, true, true, "poly-on-chord");
		checkEveryWindowSounds(peaks, "Poly on, chord");
	}

	@TestMethod(enabledByDefault = false)
	public void controlEveryNoteSoundsAtFullVoiceGain()
			throws TestExecutionException, DeviceNotFoundException, IOException {
		// same test with the modulation bypassed (Voice Gain at full, non-zero),
		// the expectation that all the notes sound in this case.
		double[] peaks = renderNotePeaks(false, false, false, "control");
		checkEveryWindowSounds(peaks, "Voice Gain at full, note");
	}

	/**
	 * A window passes on any non-zero sample, so only a fully silent window fails; messages number
	 * windows from 1, e.g. "Poly off, note 3 of 6".
	 */
	private void checkEveryWindowSounds(double[] peaks, String caseName) {
		for (int i = 0; i < peaks.length; i++) {
			check(caseName + " " + (i + 1) + " of " + peaks.length + " is not silent (" + peaks[i] + ")",
					peaks[i] > 0);
		}
	}

	private double[] renderNotePeaks(boolean polyOn, boolean modulated, boolean chord, String name)
			throws TestExecutionException, DeviceNotFoundException, IOException {
		TestProject document = createTestProject(8, 0);
		document.activateEngine();
		document.getTransport().getTempo().set(TEMPO);
		TestTrack instrumentTrack = document.createTrack(DeviceType.INSTRUMENT);
		TestNativeDevice poly = instrumentTrack.getDeviceChain().insertDevice(0, DeviceIds.POLY);
		setDecimal(poly, "CONTENTS/R", 0.0);
		if (modulated) {
			// no static gain at all: everything sounds comes from the modulator
			setDecimal(poly, "CONTENTS/GAIN", 0.0);
			// Inserted at grid position (1, 0); the name check confirms the Random modulator is
			// the device found there before it is configured.
			TestModulator random = poly.getModulatorGrid().insertModulator(1, 0, DeviceIds.RANDOM);
			check("modulator in slot 1", (String) get(() -> ((ModulatorDevice) random.getDocumentObject()).getName()))
					.isEqualTo("Random");
			setIndex(random, "CONTENTS/TIMEBASE", TIMEBASE_HOLD);
			setIndex(random, "CONTENTS/TRIGGER", TRIGGER_NOTE);
			// Poly is set directly on the ModulatorDevice, not through change, so this block opens
			// its own undo step inside exec; the check after it reads isPoly back through get.
			exec(() -> {
				Document undoDocument = ((ModulatorDevice) random.getDocumentObject()).getDocument();
				undoDocument.beginUndoStep("Test undo: Poly", false);
				((ModulatorDevice) random.getDocumentObject()).setPoly(polyOn);
				undoDocument.endUndoStep(false);
			});
			check("Random Poly is " + (polyOn ? "on" : "off"),
					((Boolean) get(() -> ((ModulatorDevice) random.getDocumentObject()).isPoly())).booleanValue() == polyOn);
			((TestModulationSourceAtom) random.findAtom("CONTENTS/RANDOM", TestModulationSourceAtom.class))
					.addMapping((TestValueAtom) poly.findAtom("CONTENTS/GAIN", TestDecimalValueAtom.class), 1.0);
		}
		TestInstrumentNoteClipEvent clip = createInstrumentNoteClipEvent(0, NOTE_COUNT, true);
		((TestNoteClipEventTimeline) get(instrumentTrack::getNoteTimeline)).insertEvent(clip,
				document.getArrangerEditorSelection());
		if (chord) {
			for (int key : CHORD) {
				// Each chord note starts at beat 0 with NOTE_LENGTH and velocity 0.8f, so all four
				// overlap inside the single window that notePeaks measures.
				clip.addNote(NoteSpec.create(0, NOTE_LENGTH, 0.8f), 0, key);
			}
		} else {
			// a line of single notes, one per beat
			for (int key = 0; key < NOTE_COUNT; key++) {
				// Here the loop variable is the beat position, not the pitch: notes go at beats 0
				// to 5, all on KEY 60.
				clip.addNote(NoteSpec.create(key, NOTE_LENGTH, 0.8f), 0, KEY);
			}
		}
		document.waitForEngineReady();
		document.waitForNitroCompilation();
		File destination = bounce(instrumentTrack, name);
		document.deactivateEngine();
		// One window for the chord, otherwise NOTE_COUNT, matching where the notes were placed.
		double[] peaks = notePeaks(destination, chord ? 1 : NOTE_COUNT);
		LOG.info("#8247 " + name + ": note peaks " + Arrays.toString(peaks));
		return peaks;
	}

	private void setDecimal(TestAbstractDevice device, String parameter, double value) {
		change(device, parameter, target -> {
			if (target instanceof DecimalParameter) {
				DecimalParameter decimal = (DecimalParameter) target;
				decimal.setValue(decimal.getRange().toValue(value));
			} else {
				fail(parameter + " is not a decimal parameter: " + target);
			}
		});
	}

	/**
	 * Writes a raw index without conversion, so TIMEBASE_HOLD and TRIGGER_NOTE must be valid
	 * indices of their parameters.
	 */
	private void setIndex(TestAbstractDevice device, String parameter, int value) {
		change(device, parameter, target -> {
			if (target instanceof IndexedParameter) {
				IndexedParameter indexed = (IndexedParameter) target;
				indexed.setIndex(value);
			} else {
				fail(parameter + " is not an indexed parameter: " + target);
			}
		});
	}

	/**
	 * Inside exec, a lookup exception or a null target is reported through fail and returns.
	 * Otherwise the edit runs inside an undo step whose endUndoStep runs even if the edit throws.
	 */
	private void change(TestAbstractDevice device, String parameter, Consumer<Object> edit) {
		exec(() -> {
			Object target;
			try {
				target = parameter(device, parameter);
			} catch (InvalidPresetIdentifierException e) {
				fail("No parameter " + parameter, e);
				return;
			}
			if (target == null) {
				fail("No parameter " + parameter);
				return;
			}
			Document undoDocument = ((DeviceObject) device.getDocumentObject()).getDocument();
			undoDocument.beginUndoStep("Test undo: " + parameter, false);
			try {
				edit.accept(target);
			} finally {
				undoDocument.endUndoStep(false);
			}
		});
	}

	/**
	 * Looks the parameter up by its path; for a modulator whose path lookup finds
	 * nothing, falls back to the contained parameter whose id is the last path part.
	 */
	private static Object parameter(TestAbstractDevice device, String parameter)
			throws InvalidPresetIdentifierException {
		Object target = ((DeviceObject) device.getDocumentObject()).findParameter(parameter);
		if (target == null && device.getDocumentObject() instanceof ModulatorDevice) {
			ModulatorDevice random = (ModulatorDevice) device.getDocumentObject();
			// Takes the text after the last slash, e.g. "CONTENTS/TRIGGER" gives "TRIGGER"; a path
			// without a slash is used whole, since lastIndexOf returns -1.
			String feature = parameter.substring(parameter.lastIndexOf('/') + 1);
			// ParameterSlot entries are unwrapped to their content before the id test; the first
			// Parameter with a matching id wins, and null is returned when none matches.
			target = random.streamContents()
					.map(logicDevice -> logicDevice instanceof ParameterSlot ? ((ParameterSlot) logicDevice).getContent()
							: logicDevice)
					.filter(logicDevice -> logicDevice instanceof Parameter
							&& feature.equals(((Parameter) logicDevice).getId()))
					.findFirst().orElse(null);
		}
		return target;
	}

	private File bounce(TestTrack track, String name) throws TestExecutionException {
		File destination = getOutputFile("random-note-hold-" + name + ".wav");
		// Deleting any earlier output makes the exists check below prove that this bounce,
		// rendered from 0.0 to 7.0, wrote the file.
		destination.delete();
		TestAudioSource source = track.getAudioSource();
		ParameterTarget withSourceParameters = (ParameterTarget) get(
				() -> ((AudioSourceObject) source.getDocumentObject()).getParent().getContext().getParameterTarget());
		// 32 bit float, so that notePeaks can read the samples directly
		source.bounce(0.0, 7.0, SampleFormat.FLOAT32, false, destination, withSourceParameters);
		check("bounced file", destination).exists();
		return destination;
	}

	/**
	 * Loudest sample of each note's window: one window per beat, each a note
	 * length long.
	 */
	private double[] notePeaks(File destination, int noteCount) throws IOException {
		WaveFileInfo reader = WaveFileInfo.read(new FileInputStream(destination));
		// The data is read as floats below, so anything but a 32-bit file fails here first.
		check("bit depth of the bounce", reader.getBitDepth()).isEqualTo(32);
		int channelCount = reader.getChannelCount();
		// Frames per beat from the file's sample rate; e.g. at 48000 Hz and 120 BPM it is 24000.
		double framesPerBeat = reader.getSampleRate() * 60.0 / TEMPO;
		// Wraps only the data chunk given by the header's offset and size; slice makes index 0 the
		// first sample, and little-endian order matches WAV sample storage.
		ByteBuffer data = ByteBuffer.wrap(Files.readAllBytes(destination.toPath()), (int) reader.getDataOffset(),
				(int) reader.getDataSize()).slice().order(ByteOrder.LITTLE_ENDIAN);
		FloatBuffer samples = data.asFloatBuffer();
		int frameCount = samples.limit() / channelCount;
		double[] peaks = new double[noteCount];
		for (int note = 0; note < noteCount; note++) {
			// The window for note n runs from beat n to n + NOTE_LENGTH; at 24000 frames per beat,
			// note 2 covers frames 48000 up to 54000.
			int from = (int) Math.round(note * framesPerBeat);
			int to = (int) Math.round((note + NOTE_LENGTH) * framesPerBeat);
			// Fails when a window would reach past the last frame, before the loop reads it.
			check("note " + (note + 1) + " ends inside the bounce", to).isAtMost(frameCount);
			for (int frame = from; frame < to; frame++) {
				for (int channel = 0; channel < channelCount; channel++) {
					// Samples are interleaved, so frame f of channel c sits at index f *
					// channelCount + c; the peak is the largest absolute value over all channels.
					peaks[note] = Math.max(peaks[note], Math.abs(samples.get(frame * channelCount + channel)));
				}
			}
		}
		return peaks;
	}

}
