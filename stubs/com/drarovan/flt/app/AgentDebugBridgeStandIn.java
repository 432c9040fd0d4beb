// Stands in for src/main/java/com/drarovan/flt/app/AgentDebugBridge.java, which stays excluded
// while the document, engine and describer types it calls (Document, SelectionItem,
// ParameterEvent, ProjectFiles, the *Describer classes...) are not in the build. Its app-level
// answers are the bridge's own; with no document model, no project or engine can be open, and
// it answers as the bridge does in that state. Delete this file, and have StudioApp create
// AgentDebugBridge again, once that file compiles.
package com.drarovan.flt.app;

import com.drarovan.flt.app.agent_debug.DebugHost;
import com.drarovan.flt.app.agent_debug.ProjectEvent;
import com.drarovan.flt.app.agent_debug.ProjectState;
import com.drarovan.ramona.core.ModelRef;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.ToIntFunction;

import unnamed.Localizer;
import unnamed.UiNode;

class AgentDebugBridgeStandIn implements DebugHost {
	private static final String NO_DOCUMENTS = "this build has no document model yet, so no project can be open";

	final StudioApp app;

	AgentDebugBridgeStandIn(StudioApp app) {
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
		return "6.1.7 releases f60090b56c1383e412bafe47e51a6fd83e2a7911";
	}

	@Override
	public File getTempDir() {
		return app.tempDirectory();
	}

	/** No project, engine, preferences or library hierarchy is open. */
	@Override
	public Map getProperties() {
		return new LinkedHashMap<String, Object>();
	}

	@Override
	public ProjectState getRecorder() {
		return new ProjectState("[ ]", false, false);
	}

	/** Quit's step after the reply: with no project open, it disconnects the engine, which quits. */
	@Override
	public void setEnabled(boolean enabled) {
		app.disconnectEngine();
	}

	@Override
	public String getSummary() {
		return null;
	}

	@Override
	public ModelRef getSelection() {
		return null;
	}

	@Override
	public void readFile(File file, Consumer<ProjectEvent> received) {
		throw new IllegalStateException(NO_DOCUMENTS);
	}

	@Override
	public void query(String what, boolean detailed, Consumer<String> received) {
		throw new IllegalStateException("no project is open");
	}

	@Override
	public File saveFile(File destination) throws IOException {
		throw new IOException("no project is open to snapshot");
	}

	@Override
	public void setParameter(int id, float value, boolean immediate) {
		throw new IllegalStateException("no project is open, and it is the project's engine the note goes to");
	}

	@Override
	public String describeFlag(String field, boolean value) {
		throw new IllegalStateException("no engine is connected, and the engine makes the simulated MIDI ports - launch --engine");
	}

	@Override
	public void dismissDialog() {
		throw new IllegalStateException("no audio engine is connected, so there is nothing to crash");
	}

	@Override
	public void saveState() {
		throw new IllegalStateException("no audio engine is connected, so there is nothing to crash");
	}

	@Override
	public void undo() {
		throw new IllegalStateException(NO_DOCUMENTS);
	}

	@Override
	public void reset() {
		throw new IllegalStateException("this build has no plugin metadata readers, so there is no cache to purge");
	}

	@Override
	public String describe(Object node) {
		throw new IllegalStateException(NO_DOCUMENTS);
	}

	@Override
	public String describeWith(Object node, List context, String extra) {
		throw new IllegalStateException(NO_DOCUMENTS);
	}

	@Override
	public String getStatus() {
		throw new IllegalStateException(NO_DOCUMENTS);
	}

	@Override
	public String describeNode(UiNode node, ToIntFunction pin) {
		throw new IllegalStateException(NO_DOCUMENTS);
	}

	@Override
	public String describeNodeTree(UiNode tracks, ToIntFunction pin) {
		throw new IllegalStateException(NO_DOCUMENTS);
	}

	@Override
	public String describeTrack(ModelRef track, int depth) {
		throw new IllegalStateException(NO_DOCUMENTS);
	}

	@Override
	public String exportTo(ModelRef what, String format, File to) {
		throw new IllegalStateException(NO_DOCUMENTS);
	}

	@Override
	public String compare(ModelRef a, ModelRef b, boolean strict) {
		throw new IllegalStateException(NO_DOCUMENTS);
	}

	@Override
	public void runOn(ModelRef what, String what2, Runnable body) {
		throw new IllegalStateException(NO_DOCUMENTS);
	}

	@Override
	public String select(Object selection, List objects, String mode) {
		throw new IllegalStateException(NO_DOCUMENTS);
	}
}
