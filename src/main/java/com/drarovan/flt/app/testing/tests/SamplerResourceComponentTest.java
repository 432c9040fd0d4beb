/*
 * Each test builds a project, finds the only sample component under the instrument track's
 * sampler, and loads a WAV file into it. It then drives clear, slicing, select fade, duplication,
 * undo and redo, and reads the zone counts back from both the component and its sample player.
 * Document work runs inside exec or get, so the component and player are held in AtomicReference
 * objects that the lambdas can set and read. Values read inside a lambda are copied into small
 * arrays and checked outside it. The player is looked up through the component, so loadSample must
 * run before samplePlayer.
 */
package com.drarovan.flt.app.testing.tests;

import com.drarovan.base.io.FileSource;
import com.drarovan.base.testing.TestMethod;
import com.drarovan.base.testing.TestCategory;
import com.drarovan.flt.app.testing.DrarovanStudioIntegrationTest;
import com.drarovan.flt.app.testing.TestNativeDevice;
import com.drarovan.flt.app.testing.TestProject;
import com.drarovan.flt.app.testing.TestTrack;
import com.drarovan.flt.document.core.master.Document;
import com.drarovan.flt.document.core.master.AudioFile;
import com.drarovan.flt.document.core.master.device.DeviceNotFoundException;
import com.drarovan.flt.document.core.master.device.PlayerDevice;
import com.drarovan.flt.packaging.core.DeviceIds;
import com.drarovan.ramona.core.ChannelRef;
import com.drarovan.ramona.core.NodeFinder;

import java.io.File;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import unnamed.DeviceType;
import unnamed.SampleAnalysis;
import unnamed.SampleComponent;
import unnamed.SampleResource;
import unnamed.SamplePlayer;
import unnamed.SliceMode;
import unnamed.SlicedSample;
import unnamed.Multisample;

/**
 * Checks that the Sampler's {@link SampleComponent} and its sample player agree
 * on the zones through clearing, slicing, duplication, undo and redo, and that
 * requested analyses carry over to the next loaded sample.
 */
@TestCategory(name = "Issues")
public class SamplerResourceComponentTest extends DrarovanStudioIntegrationTest {
	/**
	 * Each path is resolved through getTestDataFile, and loadSampleInto checks that the file
	 * exists before reading it.
	 */
	private static final String SAMPLE = "test-data/audio-file-analysis/kick-loops/Minimal_KK_01.wav";
	private static final String OTHER_SAMPLE = "test-data/audio-file-analysis/kick-loops/04_kick_loops.wav";

	/**
	 * A single loaded sample counts as one zone. Clearing drops the count to 0, and undo and redo
	 * move it between 1 and 0 on both the component and the player.
	 */
	@TestMethod
	public void undoingAClearRestoresTheZoneCount() throws DeviceNotFoundException {
		final TestProject project = createTestProject(8, 0);
		final AtomicReference<SampleComponent> sc = loadSample(project);
		final AtomicReference<SamplePlayer> player = samplePlayer(sc);

		checkZones("loaded", sc, player, 1);

		exec(() -> sc.get().clear());
		checkZones("cleared", sc, player, 0);

		project.undo();
		checkZones("after undo", sc, player, 1);

		project.redo();
		checkZones("after redo", sc, player, 0);
	}

	/**
	 * Clearing and undoing brings back the sliced sample, with its slice count as zones. Switching
	 * select fade off afterwards must then collapse the zones to 1 on the player as well, which
	 * shows the player tracks the object restored by the undo.
	 */
	@TestMethod
	public void slicedSampleRestoredByUndoIsFollowed() throws DeviceNotFoundException {
		final TestProject project = createTestProject(8, 0);
		final AtomicReference<SampleComponent> sc = loadSample(project);
		final AtomicReference<SamplePlayer> player = samplePlayer(sc);

		// Convert the loaded sample to slices and switch select fade on.
		final int slices = selectSlicesWithFade(sc);
		checkZones("select fade on", sc, player, slices);

		exec(() -> sc.get().clear());
		checkZones("cleared", sc, player, 0);

		project.undo();
		checkZones("after undo", sc, player, slices);

		// Control: switching select fade off must reach the sliced sample
		// restored by the undo.
		setSelectFade(sc, false);
		checkZones("select fade off after undo", sc, player, 1);
	}

	/**
	 * Same sequence as the undo case without the clear and undo, so a failure there but not here
	 * points at the restore path.
	 */
	@TestMethod
	public void controlSlicedSampleSetDirectlyIsFollowed() throws DeviceNotFoundException {
		final TestProject project = createTestProject(8, 0);
		final AtomicReference<SampleComponent> sc = loadSample(project);
		final AtomicReference<SamplePlayer> player = samplePlayer(sc);

		final int slices = selectSlicesWithFade(sc);
		checkZones("select fade on", sc, player, slices);

		// No undo involved
		setSelectFade(sc, false);
		checkZones("select fade off", sc, player, 1);
	}

	/**
	 * Duplicating the track should give a second sample component whose zones match the original's
	 * slice count.
	 */
	@TestMethod
	public void duplicatedSlicedSampleKeepsItsZones() throws DeviceNotFoundException {
		final TestProject project = createTestProject(8, 0);
		final AtomicReference<SampleComponent> sc = loadSample(project);
		final int slices = selectSlicesWithFade(sc);

		((TestTrack)project.getTrackGroup().getAt(0)).duplicate();

		final AtomicReference<SampleComponent> duplicate = new AtomicReference<>();
		exec(() -> {
			// The search runs over the whole document rather than one device, so it finds the
			// original and the copy.
			final List<SampleComponent> found = NodeFinder.findAll((ChannelRef)sc.get().getDocument(),
					SampleComponent.class, null);
			check("sampler resource components after duplicate", found.size()).isEqualTo(2);
			// Identity comparison picks whichever component is not the original, whatever order
			// findAll returns.
			duplicate.set(found.get(0) == sc.get() ? found.get(1) : found.get(0));
		});
		// A fresh player lookup is made for the copy, so its zones are compared with its own
		// player and not the original's.
		checkZones("duplicate", duplicate, samplePlayer(duplicate), slices);
	}

	/**
	 * Each call to setSelectFade is its own undo step, so one undo reverts only the switch to off.
	 * For example, with 4 slices the zones go from 1 back to 4, and the flag must return to true
	 * on both the component and the sliced sample.
	 */
	@TestMethod
	public void undoingASelectFadeChangeRestoresIt() throws DeviceNotFoundException {
		final TestProject project = createTestProject(8, 0);
		final AtomicReference<SampleComponent> sc = loadSample(project);
		final AtomicReference<SamplePlayer> player = samplePlayer(sc);

		final int slices = selectSlicesWithFade(sc);
		setSelectFade(sc, false);
		checkZones("select fade off", sc, player, 1);

		project.undo();
		checkZones("after undo", sc, player, slices);
		checkSelectFade("after undo", sc, true);

		project.redo();
		checkZones("after redo", sc, player, 1);
		checkSelectFade("after redo", sc, false);
	}

	/**
	 * The requests are made on the first sample, then a second file is loaded into the same
	 * component. The new resource must report all three requests.
	 */
	@TestMethod
	public void requestedAnalysesReachTheNextSample() throws DeviceNotFoundException {
		final AtomicReference<SampleComponent> sc = loadSample(createTestProject(8, 0));

		// Request all three analyses in one undo step, then load another sample.
		exec(() -> {
			final Document document = sc.get().getDocument();
			document.beginUndoStep("Test undo: analysis output", false);
			sc.get().requestRootKey(true);
			sc.get().requestAmplitudeEnvelope(true);
			sc.get().requestToneAnalysis(true);
			document.endUndoStep(false);
		});

		// The second file replaces the first in the same component, so the check reads the
		// requests on a new resource.
		loadSampleInto(sc, OTHER_SAMPLE);

		// One flag per request, in the order root key, amplitude envelope, tone analysis, because
		// the lambda cannot assign to locals.
		final boolean[] requests = new boolean[3];
		exec(() -> {
			final SampleAnalysis resource = (SampleAnalysis)sc.get().getResource();
			requests[0] = resource.hasRootKey();
			requests[1] = resource.hasAmplitudeEnvelope();
			// The tone analysis is checked at the resource's own current index.
			requests[2] = resource.hasAnalysisAt(resource.getIndex());
		});
		check("next sample asked for root key", requests[0]);
		check("next sample asked for amplitude envelope", requests[1]);
		check("next sample needs the tone analysis", requests[2]);
	}

	/**
	 * Converting the loaded sample to a multisample and recording its zone count gives the figure
	 * that clear followed by undo must restore.
	 */
	@TestMethod
	public void undoingAClearRestoresAMultisample() throws DeviceNotFoundException {
		final TestProject project = createTestProject(8, 0);
		final AtomicReference<SampleComponent> sc = loadSample(project);
		final AtomicReference<SamplePlayer> player = samplePlayer(sc);

		final int[] zones = new int[1];
		// convert(false) must turn the resource into a Multisample, as the next lambda checks
		// before any zones are counted.
		exec(() -> ((SampleResource)sc.get().getResource()).convert(false));
		exec(() -> sc.get().releaseSamples());
		exec(() -> {
			check("resource after convert is a multisample", sc.get().getResource() instanceof Multisample);
			zones[0] = sc.get().getZoneCount();
		});
		// A zero count would make the undo check indistinguishable from the cleared state.
		check("multisample has zones", zones[0] > 0);

		exec(() -> sc.get().clear());
		checkZones("cleared", sc, player, 0);

		project.undo();
		checkZones("after undo", sc, player, zones[0]);
	}

	/**
	 * Takes the first sampler on the instrument track and expects exactly one sample component
	 * under its node. A second match would make the chosen component ambiguous.
	 */
	private AtomicReference<SampleComponent> loadSample(TestProject project) throws DeviceNotFoundException {
		final TestNativeDevice sampler = project.findTrack(DeviceType.INSTRUMENT)
				.getDevices().getDevice(0, DeviceIds.SAMPLER);
		final AtomicReference<SampleComponent> sc = new AtomicReference<>();
		exec(() -> {
			final List<SampleComponent> found = NodeFinder.findAll((ChannelRef)sampler.getNode(),
					SampleComponent.class, null);
			check("sampler resource components", found.size()).isEqualTo(1);
			sc.set(found.get(0));
		});
		loadSampleInto(sc, SAMPLE);
		return sc;
	}

	/**
	 * The reader's exception is wrapped in a RuntimeException because the lambda passed to get
	 * cannot throw checked exceptions. The file is read in its own call before load runs in a
	 * separate exec.
	 */
	private void loadSampleInto(AtomicReference<SampleComponent> sc, String sample) {
		final File file = getTestDataFile(sample).getFile();
		check(file).exists();
		final AudioFile af = get(() -> {
			try {
				return AudioFile.read(new FileSource(file));
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		exec(() -> sc.get().load(af, true));
	}

	/**
	 * Looks up the player device reachable from the component and expects exactly one SamplePlayer
	 * under it.
	 */
	private AtomicReference<SamplePlayer> samplePlayer(AtomicReference<SampleComponent> sc) {
		final AtomicReference<SamplePlayer> player = new AtomicReference<>();
		exec(() -> {
			final List<SamplePlayer> found = NodeFinder.findAll(
					(ChannelRef)sc.get().findComponent(PlayerDevice.class), SamplePlayer.class, null);
			check("sample players", found.size()).isEqualTo(1);
			player.set(found.get(0));
		});
		return player;
	}

	/**
	 * Converts to slices, puts them in SELECT_KNOB mode and returns the slice count. At least two
	 * slices are required, so that the count differs from the single zone seen with select fade
	 * off. With exactly one slice, on and off could not be told apart.
	 */
	private int selectSlicesWithFade(AtomicReference<SampleComponent> sc) {
		final int[] slices = new int[1];
		exec(() -> sc.get().convertToSliced());
		exec(() -> {
			check("resource after convert is sliced", sc.get().getResource() instanceof SlicedSample);
			final SlicedSample slicedSample = (SlicedSample)sc.get().getResource();
			slicedSample.setMode(SliceMode.SELECT_KNOB);
			slices[0] = slicedSample.getSlices().size();
		});
		check("more than one slice", slices[0] > 1);

		// Its own undo step, so undo and redo walk exactly this setting
		setSelectFade(sc, true);
		return slices[0];
	}

	/**
	 * Each change is wrapped in a named undo step, so project.undo and redo move exactly one
	 * select fade change.
	 */
	private void setSelectFade(AtomicReference<SampleComponent> sc, boolean selectFade) {
		exec(() -> {
			final Document document = sc.get().getDocument();
			document.beginUndoStep("Test undo: select fade", false);
			sc.get().setSelectFade(selectFade);
			document.endUndoStep(false);
		});
	}

	/**
	 * The flag is read from both the component and its sliced resource, which must agree. This
	 * assumes the resource is currently a SlicedSample.
	 */
	private void checkSelectFade(String phase, AtomicReference<SampleComponent> sc, boolean expected) {
		final boolean[] fades = new boolean[2];
		exec(() -> {
			fades[0] = sc.get().isSelectFade();
			fades[1] = ((SlicedSample)sc.get().getResource()).isSelectFade();
		});
		check("component select fade, " + phase, fades[0] == expected);
		check("sliced sample select fade, " + phase, fades[1] == expected);
	}

	/**
	 * Both counts are read in one exec, so they describe the same document state. They are checked
	 * afterwards so that a failed check names the phase.
	 */
	private void checkZones(String phase, AtomicReference<SampleComponent> sc, AtomicReference<SamplePlayer> player,
			int zones) {
		final int[] counts = new int[2];
		exec(() -> {
			counts[0] = sc.get().getZoneCount();
			counts[1] = player.get().getZoneCount();
		});
		check("component zones, " + phase, counts[0]).isEqualTo(zones);
		check("player zones, " + phase, counts[1]).isEqualTo(zones);
	}
}
