/*
 * Answers a debugging host's requests against the running StudioApp. It reads state and returns it
 * either as maps or as hand-built JSON strings, and it makes edits such as inserting devices,
 * routing inputs, changing selections and playing notes. Most methods start from the current
 * project through currentProject and check that a project, an engine or a matching object exists.
 * When one is missing they throw IllegalStateException or IllegalArgumentException with a readable
 * message. Several methods assert that they run on the event dispatch thread. Opening and closing
 * a project report back through callback objects that receive the caller's Consumer.
 */
package com.drarovan.flt.app;

import com.drarovan.base.async.AsyncUtilities;
import com.drarovan.base.io.FileNames;
import com.drarovan.flt.app.agent_debug.DebugHost;
import com.drarovan.flt.document.core.master.Document;
import com.drarovan.flt.document.core.master.device.Device;
import com.drarovan.flt.document.file.ProjectFiles;
import com.drarovan.flt.document.file.ProjectWriters;
import com.drarovan.flt.library.metadata.reader.MetadataReaders;
import com.drarovan.flt.widget.core.timeline.TimelineDescriber;
import com.drarovan.ramona.core.ModelRef;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.ToIntFunction;

import unnamed.ControllerDescriber;
import unnamed.FileTypes;
import unnamed.FloatMainApp;
import unnamed.HitSource;
import unnamed.InputRoute;
import unnamed.JsonFields;
import unnamed.ListDescriber;
import unnamed.Localizer;
import unnamed.NodeDescriber;
import unnamed.ObjectDescriber;
import unnamed.OpenProject;
import unnamed.ParameterEvent;
import unnamed.SelectionItem;
import unnamed.StatusDescriber;
import unnamed.TakeLaneClip;
import unnamed.UiNode;

class AgentDebugBridge implements DebugHost {
	/**
	 * The application that every request reads from or acts on. It is set once, and the
	 * constructor asserts it is not null.
	 */
	final StudioApp app;

	AgentDebugBridge(StudioApp app) {
		assert FloatMainApp.check(app != null);
		this.app = app;
	}

	@Override
	public Localizer getApp() {
		return app;
	}
	@Override
	public File getDataDir() {
		return DrarovanStudioMain.dataDir;
	}

	@Override
	public String getBuildId() {
		// A fixed identifier returned as is; nothing computes it at run time.
		return "6.1.7 releases f60090b56c1383e412bafe47e51a6fd83e2a7911";
	}

	@Override
	public File getTempDir() {
		return app.tempDirectory();
	}

	@Override
	public String describe(Object model) {
		return ObjectDescriber.describe(model);
	}

	@Override
	public String describeWith(Object model, List paths, String options) {
		return ListDescriber.describeWith(model, paths, options);
	}

	@Override
	public String getStatus() {
		return StatusDescriber.status();
	}

	@Override
	public String describeNode(UiNode node, ToIntFunction describe) {
		return NodeDescriber.describe(node, describe);
	}

	@Override
	public String describeNodeTree(UiNode root, ToIntFunction describe) {
		return TimelineDescriber.describeTree(root, describe);
	}

	@SuppressWarnings("ControlFlowStatementWithoutBraces")
	@Override
	public Map getProperties() {
		// LinkedHashMap keeps insertion order, so the current document always comes first, then
		// the other documents, then engine, preferences, library and theme.
		var result = new LinkedHashMap<String, Object>();

		// The current project first.
		var currentProject = currentProject();
		if (currentProject != null)
			result.put("document", currentProject.document().snapshot());

		// Every other open project, numbered by its position in the list.
		var open = app.openProjects().getValue();

		// Each key is the list position plus one, and the current project's position is skipped,
		// so the numbers can have gaps. With open projects A, B and C and B current, the keys are
		// document (B), document1 (A) and document3 (C).
		for (var i = 0; i < open.size(); i++) {
			var project = open.get(i);
			if (project != currentProject)
				result.put("document" + (i + 1), project.document().snapshot());
		}

		result.put("engine", app.engine().snapshot());
		result.put("preferences", app.preferences().snapshot());

		var library = app.library();
		// When there is no library the key is left out, rather than put with a null value.
		if (library != null)
			result.put("library", library.snapshot());

		result.put("theme", app.theme());

		return result;
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	@Override
	public void readFile(File file, Consumer callback) {
		// The projects open before the load, handed to the callback.
		var previous = new ArrayList<>(app.openProjects().getValue());

		var load = EnumSet.of(LoadOption.SELECT, LoadOption.ACTIVATE_ENGINE);

		// The result is delivered through ProjectOpenCallback, which is built from this bridge,
		// the caller's consumer and the list copied above.
		app.openProject(file.getAbsolutePath(), app, load, new ProjectOpenCallback(this, callback, previous));
	}

	@Override
	public String describeFlag(String nameFilter, boolean active) {
		// Both the engine services and their handle are needed; if either is null, this fails
		// before any output is built.
		var engine = app.engineServices();
		// Only with a connected engine, which makes the simulated MIDI ports.
		if (engine == null || engine.handle() == null)
			throw new IllegalStateException("no engine is connected, and the engine makes the simulated MIDI ports - launch --engine");

		// Matched in lowercase, against the name as given and as registered.
		var filter = nameFilter == null ? null : nameFilter.toLowerCase(Locale.ROOT);

		var result = new StringBuilder(4096);
		var seen = 0;

		result.append("{ ");
		// The connected value is the active argument echoed back as given.
		JsonFields.appendField(result, true, "connected", active);

		result.append(", \"controllers\": [ ");

		for (var controller : app.engineHead().controllers()) {
			if (filter != null && !controller.name().toLowerCase(Locale.ROOT).contains(filter))
				continue;

			if (active)
				ControllerDescriber.describeActive(controller, 1);
			else
				ControllerDescriber.describeInactive(controller, 1);

			// seen counts the matches and puts a comma before every name but the first. For the
			// names Keys and Pads this yields "Keys", "Pads".
			result.append(seen++ > 0 ? ", " : "").append(JsonFields.quote(controller.name()));
		}

		result.append(" ] }");

		// No match is an error rather than an empty array, and the message names the filter when
		// one was given.
		if (seen == 0)
			throw new IllegalArgumentException(nameFilter != null ? "no controller's name contains "
					+ nameFilter : "no controllers are registered");

		return result.toString();
	}

	@SuppressWarnings("unchecked")
	@Override
	public void query(String target, boolean discardChanges, Consumer callback) {
		// findProject throws when nothing matches, so document is never taken from a null project.
		var project = findProject(target);
		var document = (Document) project.document();

		// Recording blocks the close even when discardChanges is set; unsaved changes block it
		// only when discardChanges is false.
		if (document.isRecording())
			throw new IllegalStateException(document.name() + " is recording - stop the transport first");

		if (document.hasUnsavedChanges() && !discardChanges)
			throw new IllegalStateException(document.name() + " has unsaved changes - save it, or pass discard=true to lose them");

		// The second argument is true exactly when changes are not discarded. The outcome reaches
		// the caller through ProjectCloseCallback.
		app.closeProject(project, !discardChanges, null, new ProjectCloseCallback(this, callback));
	}

	/// Finds the open project called `target`, or the current one when `target` is null.
	private OpenProject findProject(String target) {
		var open = app.openProjects().getValue();

		// With no name, the current project must also still be in the open list; a current project
		// that is no longer listed counts as none.
		if (target == null) {
			var current = currentProject();
			if (current == null || !open.contains(current))
				throw new IllegalStateException("no project is open");

			return current;
		}

		OpenProject match = null;
		var names = new ArrayList<String>();

		// The scan covers every project even after a match. This catches a second project with the
		// same name and collects all names for the error message.
		for (var project : open) {
			if (project.document().name().equals(target)) {
				if (match != null)
					throw new IllegalArgumentException("more than one open project is called " + target);

				match = project;
			}

			names.add(project.document().name());
		}

		if (match == null)
			throw new IllegalArgumentException("no open project is called " + target + " - open are: " + names);

		return match;
	}

	/// Writes the current [Document] to a project file in `directory`.
	@Override
	public File saveFile(File directory) throws IOException {
		assert FloatMainApp.check(app.isEventDispatchThread());

		var project = currentProject();
		if (project == null)
			throw new IOException("no project is open to snapshot");

		var document = (Document) project.document();
		// A save or a recording in progress is refused with IOException, the checked type this
		// method declares.
		if (document.isSaving())
			throw new IOException("the project is being saved");
		if (document.isRecording())
			throw new IOException("the project is recording");

		ProjectFiles.ensureDirectory(directory);

		// A file name stem made from the project name.
		var stem = FileNames.toFileName(document.name());
		// A blank stem falls back to Snapshot, so the file always has a name before its extension.
		if (stem.isBlank())
			stem = "Snapshot";

		var target = new File(directory, stem + "." + FileTypes.projectType().extension());

		// The String cast selects the forFormat overload that takes a format name, while still
		// passing null.
		ProjectWriters.instance().forFormat((String) null).write(document, target);

		return target;
	}

	/// Lists the open projects, with whether any has unsaved changes and whether any is recording.
	@Override
	public com.drarovan.flt.app.agent_debug.ProjectState getRecorder() {
		var open = app.openProjects().getValue();
		var current = currentProject();

		var json = new StringBuilder(256);
		var storeChanged = false;
		var anyRecording = false;

		json.append("[ ");

		for (var i = 0; i < open.size(); i++) {
			var project = open.get(i);
			var document = (Document) project.document();
			var changed = document.hasUnsavedChanges();
			var recording = document.isRecording();

			// Both flags are ORed across all projects. With two projects where only the second has
			// unsaved changes, storeChanged ends up true.
			storeChanged |= changed;
			anyRecording |= recording;

			// A comma goes before every entry but the first; with no projects the array is "[  ]".
			if (i > 0)
				json.append(", ");

			json.append("{ ");
			JsonFields.appendStringField(json, true, "name", document.name());
			JsonFields.appendField(json, false, "isCurrent", project == current);
			JsonFields.appendField(json, false, "hasUnsavedChanges", changed);
			JsonFields.appendField(json, false, "isRecording", recording);
			json.append(" }");
		}

		json.append(" ]");

		return new com.drarovan.flt.app.agent_debug.ProjectState(json.toString(), storeChanged, anyRecording);
	}

	@Override
	public void dismissDialog() {
		// requireEngine throws first, so nothing is dismissed when no audio engine is connected.
		requireEngine();
		app.engine().dismissDialog();
	}

	@Override
	public void saveState() {
		requireEngine();

		var project = currentProject();
		if (project == null)
			throw new IllegalStateException("no project is open, and it is the project's connection to the engine that carries this - crash_engine needs none");

		// The dismissal goes through the current project's document, whereas dismissDialog goes to
		// the engine.
		project.document().dismissDialog();
	}

	/// Throws unless an audio engine is connected.
	private void requireEngine() {
		if (!app.engine().isConnected())
			throw new IllegalStateException(
					"no audio engine is connected, so there is nothing to crash - an instance started "
							+ "without one has none, and `document root=engine values=all` reports is_engine_connected");
	}

	@Override
	public String undo() {
		// The string from purgeFileCaches is returned unchanged.
		return app.purgeFileCaches();
	}

	@Override
	public void reset() {
		// All three metadata readers are cleared, in the order first, second, third.
		MetadataReaders.first().clear();
		MetadataReaders.second().clear();
		MetadataReaders.third().clear();
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	@Override
	public void setEnabled(boolean controlled) {
		// A copy, so forEachAsync walks a fixed list whatever happens to the open projects
		// meanwhile.
		var projects = new ArrayList<>(app.openProjects().getValue());

		// ClipEventForwarder runs for each project only when controlled is true and at least one
		// project is open. In every other case, including true with no projects, the engine is
		// disconnected.
		if (controlled && !projects.isEmpty())
			AsyncUtilities.forEachAsync(projects, new ClipEventForwarder(this));
		else
			app.disconnectEngine();
	}

	@Override
	public String getSummary() {
		assert FloatMainApp.check(app.isEventDispatchThread());

		var project = currentProject();
		// With no project the result is null, not an empty object.
		if (project == null)
			return null;

		var document = (Document) project.document();
		var transport = document.transport();

		var json = new StringBuilder(2048);

		json.append("{ ");

		// The value "{ " opens a nested transport object, which the explicit " }" closes after its
		// last field.
		JsonFields.appendField(json, true, "transport", "{ ");
		JsonFields.appendField(json, true, "record", transport.recording());
		JsonFields.appendField(json, false, "punchIn", transport.punchIn());
		JsonFields.appendField(json, false, "punchOut", transport.punchOut());
		JsonFields.appendField(json, false, "overdubWhenRecording", transport.overdubWhenRecording());
		JsonFields.appendField(json, false, "isPlaying", transport.isPlaying());
		JsonFields.appendField(json, false, "playbackPosition", transport.position());
		json.append(" }");

		// The selected tracks, then every track that has a clip being recorded.
		var tracks = new LinkedHashSet<SelectionItem>();
		// LinkedHashSet drops duplicates and keeps the order of first insertion. A track that is
		// both selected and recording therefore appears once, at its place among the selected
		// tracks.
		for (var selected : document.selectionItems())
			if (selected instanceof SelectionItem track)
				tracks.add(track);

		// Only arrangement items that are SelectionItems and for which clipOfTrack finds a clip
		// are added.
		for (var recordable : document.arrangement().items())
			if (recordable instanceof SelectionItem track && clipOfTrack(track) != null)
				tracks.add(track);

		// The tracks array and the outer object are both closed by the "] }" after the loop.
		JsonFields.appendField(json, false, "tracks", "[");

		var first = true;
		for (var track : tracks) {
			if (!first)
				json.append(", ");
			first = false;

			appendTrack(json, track);
		}

		json.append("] }");

		return json.toString();
	}

	/// The clip a track is recording into, or null.
	private static ParameterEvent clipOfTrack(SelectionItem track) {
		// A track with nothing recording has no clip.
		var recordable = track.recording();
		if (recordable == null)
			return null;

		var clipSource = recordable.source();
		// The source's hit source takes precedence. The slot is consulted only when there is no
		// source or the source gives none.
		var data = clipSource != null ? clipSource.asHitSource() : null;
		if (data != null)
			return data;

		var slot = recordable.slotIndex();
		// A negative slot index means no slot, so the result is null.
		if (slot < 0)
			return null;

		var clipSlot = recordable.clipSlots().slot(slot);
		// An empty slot also gives null.
		return clipSlot != null ? clipSlot.clip() : null;
	}

	private static void appendTrack(StringBuilder json, SelectionItem track) {
		var clip = clipOfTrack(track);

		json.append("{ ");
		JsonFields.appendField(json, true, "trackId", track.getId());
		JsonFields.appendStringField(json, false, "track", track.name());
		JsonFields.appendField(json, false, "armed", track.armed());
		// isRecording reflects whether clipOfTrack found a clip, not the armed flag. The clip
		// fields follow only in that case.
		JsonFields.appendField(json, false, "isRecording", clip != null);

		if (clip != null) {
			JsonFields.appendField(json, false, "clipId", clip.getId());
			JsonFields.appendField(json, false, "clipTime", clip.time());
			JsonFields.appendField(json, false, "clipDuration", clip.duration());
		}

		json.append(" }");
	}

	@Override
	public String describeTrack(ModelRef ref, int noteLimit) {
		assert FloatMainApp.check(app.isEventDispatchThread());

		// Only clips are accepted; any other model object fails with its id and descriptor name.
		if (ref instanceof ParameterEvent clip)
			return describeClip(clip, noteLimit);

		throw new IllegalArgumentException(
				"object " + ref.getId() + " is a " + ref.getDescriptor().getName() + ", not a clip");
	}

	/// A clip, its take lanes and up to `noteLimit` of its notes, as JSON.
	static String describeClip(ParameterEvent clip, int noteLimit) {
		var clipJson = new StringBuilder(4096);

		clipJson.append("{ ");
		JsonFields.appendField(clipJson, true, "id", clip.getId());
		JsonFields.appendStringField(clipJson, false, "class", clip.getDescriptor().getName());
		// A null name is written as an empty string, so the field is always a string.
		JsonFields.appendStringField(clipJson, false, "name", clip.name() != null ? clip.name() : "");

		JsonFields.appendField(clipJson, false, "time", clip.time());
		JsonFields.appendField(clipJson, false, "duration", clip.duration());
		JsonFields.appendField(clipJson, false, "playStartTime", clip.playStart());
		JsonFields.appendField(clipJson, false, "playEndTime", clip.playEnd());

		var loopRegion = clip.loopRegion();
		// loopRegion opens a nested object whose enabled flag comes from loopState, not from the
		// region itself.
		JsonFields.appendField(clipJson, false, "loopRegion", "{ ");
		JsonFields.appendField(clipJson, true, "time", loopRegion.time());
		JsonFields.appendField(clipJson, false, "duration", loopRegion.duration());
		JsonFields.appendField(clipJson, false, "enabled", clip.loopState().enabled());
		clipJson.append(" }");

		appendTakeLanes(clipJson, clip);
		appendNotes(clipJson, clip, noteLimit);

		clipJson.append(" }");
		return clipJson.toString();
	}

	/// One entry per take lane.
	private static void appendTakeLanes(StringBuilder json, ParameterEvent clip) {
		JsonFields.appendField(json, false, "takeLanes", "[");

		// A clip without take lanes still gets the takeLanes key, with an empty array.
		if (clip instanceof TakeLaneClip takeLaneClip) {
			var takeLanes = takeLaneClip.takeLanes();

			for (var i = 0; i < takeLanes.size(); i++) {
				var lane = takeLanes.get(i);

				if (i > 0)
					json.append(", ");

				json.append("{ ");
				// index is the lane's position in the list, separate from its own takeIndex.
				JsonFields.appendField(json, true, "index", i);
				JsonFields.appendStringField(json, false, "title", lane.title() != null ? lane.title() : "");
				JsonFields.appendField(json, false, "takeIndex", lane.takeIndex());
				JsonFields.appendField(json, false, "time", lane.time());
				JsonFields.appendField(json, false, "duration", lane.duration());
				json.append(" }");
			}
		}

		json.append("]");
	}

	private static void appendNotes(StringBuilder json, ParameterEvent clip, int noteLimit) {
		// Notes go into their own buffer so that noteCount, which counts every note, can be
		// written before them.
		var notes = new StringBuilder(2048);
		var noteCount = 0;

		// Only clips with note content have notes to report.
		var contentData = clip instanceof HitSource data ? data : null;
		// Notes come in groups that share a channel and key. Each hit gives one entry carrying its
		// group's channel and key.
		if (contentData != null && contentData.notes() != null)
			for (var group : contentData.notes().noteGroups())
				for (var note : group.hits()) {
					// Counted past the limit too, so a reader can tell a short clip from
					// one that has simply been cut off.
					if (noteCount < noteLimit) {
						if (noteCount > 0)
							notes.append(", ");

						notes.append("{ ");
						JsonFields.appendField(notes, true, "channel", group.channel());
						JsonFields.appendField(notes, false, "key", group.key());
						JsonFields.appendField(notes, false, "time", note.time());
						JsonFields.appendField(notes, false, "duration", note.duration());
						notes.append(" }");
					}

					noteCount++;
				}

		JsonFields.appendField(json, false, "noteCount", noteCount);
		JsonFields.appendField(json, false, "notes", "[" + notes + "]");
		// With a limit of 2 and five notes, noteCount is 5, two entries are listed and
		// notesTruncated is true. With exactly two notes it is false.
		JsonFields.appendField(json, false, "notesTruncated", noteCount > noteLimit);
	}

	@Override
	public void setParameter(int key, float velocity, boolean on) {
		assert FloatMainApp.check(app.isEventDispatchThread());
		// The key range 0 to 127 and the velocity range 0 to 1 are checked only by these
		// assertions.
		assert FloatMainApp.check(key >= 0 && key < 128, () -> "key " + key);
		assert FloatMainApp.check(velocity >= 0f && velocity <= 1f, () -> "velocity " + velocity);

		var project = currentProject();
		if (project == null)
			throw new IllegalStateException("no project is open, and it is the project's engine the note goes to");

		var document = (Document) project.document();
		var route = document.engineRoute();
		var slot = document.slot();

		// Both the route and a non-negative slot are needed; the slot is the target passed to
		// noteOn and noteOff.
		if (route == null || slot < 0)
			throw new IllegalStateException("the project has no running engine to play into - an "
					+ "instance started without one has none; launch --engine starts one");

		var services = app.engineServices();
		var connection = services != null ? services.connectionFor(route) : null;
		// There may be no connection even while the engine runs, so this is checked separately.
		if (connection == null)
			throw new IllegalStateException("the engine is running but the control surface service has no connection to it yet");

		try {
			// on selects noteOn or noteOff; both take the same slot, key and velocity.
			if (on)
				connection.sender().noteOn(slot, key, velocity);
			else
				connection.sender().noteOff(slot, key, velocity);
		} catch (IOException ex) {
			// An IOException from sending is rethrown as an unchecked exception, keeping the
			// original as the cause.
			throw new IllegalStateException("could not send the note to the engine: " + ex.getMessage(), ex);
		}
	}

	@Override
	public ModelRef getSelection() {
		var project = currentProject();
		if (project == null)
			return null;

		var document = (Document) project.document();
		// Returns the arrangement's root, or null when there is no project or no arrangement.
		return document.arrangement() != null ? document.arrangement().root() : null;
	}

	@Override
	public String exportTo(ModelRef ref, String name, File preset) {
		assert FloatMainApp.check(app.isEventDispatchThread());

		// Only a track can take a device, and a preset, if given, must be an existing regular
		// file.
		if (!(ref instanceof SelectionItem track))
			throw new IllegalArgumentException("object " + ref.getId() + " is not a track");

		if (preset != null && !preset.isFile())
			throw new IllegalArgumentException("no preset file at " + preset);

		// Matched by name, ignoring case.
		var descriptor = com.drarovan.flt.packaging.core.DeviceIds.all().stream()
				.filter(d -> d.name().equalsIgnoreCase(name)).findFirst().orElse(null);
		// When nothing matches, the message lists every core device name to choose from.
		if (descriptor == null)
			throw new IllegalArgumentException("no core device called " + name + " - the browser shows "
					+ String.join(", ", com.drarovan.flt.packaging.core.DeviceIds.all().stream()
							.map(com.drarovan.flt.packaging.core.DeviceIds.Descriptor::name).toList()));

		var document = track.ancestor(Document.class);
		if (document == null)
			throw new IllegalArgumentException("the track is not in a document");

		// Loaded before the action is begun.
		Device device;
		try {
			// The device is loaded before performAction, so a failed load throws while the
			// document is still unchanged.
			device = Device.load(descriptor.id());
		} catch (Exception ex) {
			throw new IllegalStateException("could not load " + name + ": " + ex.getMessage(), ex);
		}

		var chain = track.deviceChain();
		// Appended at the end of the chain.
		document.performAction("Insert " + descriptor.name(), () -> chain.insert(device, chain.size(), false, null));

		// The preset is loaded after the insert and outside the labelled action.
		if (preset != null)
			device.loadPreset(preset);

		var json = new StringBuilder(256);
		json.append("{ ");
		JsonFields.appendField(json, true, "id", Long.toString(device.getId()));
		JsonFields.appendStringField(json, false, "device", descriptor.name());
		JsonFields.appendStringField(json, false, "track", track.name());
		// index is the last chain position, which is where the device was appended.
		JsonFields.appendField(json, false, "index", chain.size() - 1);
		// A preset path is written quoted; without a preset the literal null is written.
		JsonFields.appendField(json, false, "preset", preset != null ? JsonFields.quote(preset.getPath()) : "null");
		json.append(" }");

		return json.toString();
	}

	@Override
	public String compare(ModelRef explicitRef, ModelRef source, boolean pre) {
		assert FloatMainApp.check(app.isEventDispatchThread());

		// These checks all run before any change: both objects must be tracks, they must differ,
		// and they must share a document.
		if (!(explicitRef instanceof SelectionItem track))
			throw new IllegalArgumentException("object " + explicitRef.getId() + " is not a track");
		if (!(source instanceof SelectionItem fromTrack))
			throw new IllegalArgumentException("object " + source.getId() + " is not a track");
		if (track == fromTrack)
			throw new IllegalArgumentException("a track cannot be its own input");

		var document = track.ancestor(Document.class);
		if (document == null || fromTrack.ancestor(Document.class) != document)
			throw new IllegalArgumentException("both tracks have to be in the same document");

		// pre selects the source track's pre-fader output, otherwise its post-fader output. Only
		// an output that is an InputRoute can be applied.
		var output = pre ? fromTrack.preFaderOutput() : fromTrack.postFaderOutput();
		if (!(output instanceof InputRoute inputRoute))
			throw new IllegalStateException("the source track's output is not selectable as an input");

		var selection = track.inputSelection();
		// The routing is applied inside one labelled action on the target track's document.
		document.performAction("Route input of " + track.name(), () -> inputRoute.apply(selection));

		var json = new StringBuilder(256);
		json.append("{ ");
		JsonFields.appendField(json, true, "track", Long.toString(track.getId()));
		JsonFields.appendField(json, false, "from", Long.toString(fromTrack.getId()));
		JsonFields.appendStringField(json, false, "tap", pre ? "pre-fader" : "post-fader");
		// The reply reads the selection back after the change, so it shows what the input now
		// holds.
		JsonFields.appendField(json, false, "hasSelectedSource", Boolean.toString(selection.hasSelectedSource()));
		JsonFields.appendField(json, false, "hasSelectedAudioSource",
				Boolean.toString(selection.hasSelectedAudioSource()));
		// The source name is quoted; when no audio source is selected, null is written.
		JsonFields.appendField(json, false, "source",
				selection.selectedAudioSource() != null ? JsonFields.quote(selection.selectedAudioSource().name())
						: "null");
		json.append(" }");

		return json.toString();
	}

	@Override
	public void runOn(ModelRef model, String label, Runnable body) {
		assert FloatMainApp.check(app.isEventDispatchThread());

		// Delegates to Document's static performAction, which takes the model rather than a
		// document.
		Document.performAction(model, label, body);
	}

	/// Changes a document's selection, the list a window shows as selected, and answers the
	/// selected items as a JSON array.
	@SuppressWarnings({"unchecked", "rawtypes"})
	@Override
	public String select(Object selection, List objects, String mode) {
		assert FloatMainApp.check(app.isEventDispatchThread());

		// The selection must be a List, and it is changed in place.
		if (!(selection instanceof List items))
			throw new IllegalArgumentException("the window's selection is a " + selection.getClass().getSimpleName()
					+ ", which holds no model objects");

		// A mode other than the four listed throws before items is touched, and a null mode makes
		// the switch throw NullPointerException.
		switch (mode) {
			case "set" -> {
				items.clear();
				items.addAll(objects);
			}
			// add keeps the existing order and skips objects already present: items a, b with
			// objects b, c become a, b, c.
			case "add" -> {
				for (var object : objects)
					if (!items.contains(object))
						items.add(object);
			}
			// remove drops every occurrence of each listed object.
			case "remove" -> items.removeAll(objects);
			case "none" -> items.clear();
			default -> throw new IllegalArgumentException("mode is set, add, remove or none, not " + mode);
		}

		var json = new StringBuilder(256).append("[");
		// Each item is written with describe, separated by commas; an empty selection gives "[ ]".
		for (var i = 0; i < items.size(); i++)
			json.append(i > 0 ? ", " : " ").append(describe(items.get(i)));
		return json.append(" ]").toString();
	}

	/**
	 * Returns null when there is no session or the session has no open project, and every caller
	 * here handles that null.
	 */
	private OpenProject currentProject() {
		var session = app.projectSession();
		return session != null ? session.openProject() : null;
	}
}
