/*
 * Keeps a registry of named debug faults, each pairing a kind, a summary, a read-afterwards hint
 * and an action that takes a screen index, and answers requests against it as hand-built JSON. The
 * constructor fills the insertion-ordered map that catalogueJson lists and that inject and
 * injectAfterReply look names up in. inject runs a non-fatal action and appends a read-back chosen
 * by kind. For a fatal fault it only returns fatalReport, and the action runs when
 * injectAfterReply is called. Display actions share a screen recording through the server context,
 * and cache actions pass results back through the emptied field.
 */
package com.drarovan.flt.app.agent_debug;

import com.drarovan.base.platform.Platform;
import com.drarovan.windowing_system.Display;

import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.CrashSimulator;
import unnamed.FloatAgentDebugModule;
import unnamed.JsonUtil;
import unnamed.Localizer;

/**
 * `fault` - injects crashes, display changes and cache purges on request, and
 * lists them as a catalogue.
 *
 * <p>The debug menu is a separate front end onto the same facilities; nothing
 * here is built from it.
 */
final class FaultInjector {

    /**
     * Registration order here is the catalogue order: process faults, then display, then cache.
     * The null checks here and the duplicate-name check in register are assert statements, so they
     * run only when assertions are enabled.
     */
    FaultInjector(final AgentDebugServer context_, final AgentDebugReads reads_) {
        assert FloatAgentDebugModule.isTrue(context_ != null);
        assert FloatAgentDebugModule.isTrue(reads_ != null);
        this.context = context_;
        this.reads = reads_;
        registerProcessFaults();
        registerDisplayFaults();
        registerCacheFaults();
    }

    /** The catalogue - what exists, what each of it wants read afterwards, and what it costs. */
    String catalogueJson() {
        // Each fault becomes one object in the faults array. The true flag is passed only for the
        // first field after an opening brace, as in every object this class builds, and later
        // fields pass false.
        final var json_ = new StringBuilder(4096).append("{ \"faults\": [ ");
        boolean first_ = true;
        for (final var fault_ : faults.values()) {
            // first_ puts a comma before every entry but the first; with an empty registry the
            // array holds only its padding spaces.
            if (first_ == false) {
                json_.append(", ");
            }
            first_ = false;
            json_.append("{ ");
            JsonUtil.appendString(json_, true, "name", fault_.name());
            JsonUtil.appendField(json_, false, "isFatal", fault_.isFatal());
            JsonUtil.appendString(json_, false, "summary", fault_.summary());
            JsonUtil.appendString(json_, false, "readAfterwards", fault_.readAfterwards());
            json_.append(" }");
        }

        // The notes are fixed text, quoted with JsonUtil.quote and joined with explicit commas;
        // none of them depends on which faults are registered.
        json_.append(" ], \"notes\": [ ");
        json_.append(JsonUtil.quote(
                "a fatal fault is answered before it is injected, since the process taking itself down takes this connection with it"
                + " - so the reply is what was true a moment before the crash rather than proof of it, and the connection closing is the proof"));
        json_.append(", ").append(JsonUtil.quote(
                "the debug menu's Crash, Displays and Caches submenus are the other front end onto the same facilities, and this table is not built from that menu"
                + " - a fault added in one place does not appear in the other"));
        json_.append(", ").append(JsonUtil.quote(
                "a display fault records the screen configuration the first time it is asked for one, and restore_displays puts that recording back."
                + " A screen change made from the debug menu is invisible to it, and so is one the operating system made"));
        json_.append(", ").append(JsonUtil.quote(
                "no screens at all is not among these: the windowing system asserts rather than taking an empty screen set, so the debug menu's Simulate Disconnect All Displays"
                + " changes nothing and is not offered here"));
        json_.append(", ").append(JsonUtil.quote(
                "nothing here reaches the audio device, the sample rate or a file reference: those would be writes to the model rather than debug facilities that already exist,"
                + " and they are not planned. Drive the model for them"));
        json_.append(" ] }");
        return json_.toString();
    }

    /**
     * Checks the event dispatch thread first, under assertions only, then resolves the name; a
     * null or unknown name throws IllegalArgumentException from faultNamed before anything is
     * logged or run.
     */
    String inject(final String name_, final int screen_, final boolean forceFatal_) {
        assertEventThread();
        final var fault_ = faultNamed(name_);

        // A fatal fault has to be answered before it is injected: the process
        // taking itself down takes this connection with it. So the reply is the
        // state as it is a moment before, which says so.
        if (fault_.isFatal()) {
            // Nothing is logged or injected on this path: the action runs only when the caller
            // later passes the same name to injectAfterReply.
            return fatalReport(fault_, forceFatal_);
        }

        // The log line names the fault before its action runs, so it is written even if the action
        // throws.
        context.writeLog("fault " + fault_.name());
        // Cleared before each action so the CACHE branch below reflects only this call;
        // purge_plugin_metadata's action assigns nothing, so after an earlier purge_resources it
        // still answers nothingToRead rather than that purge's result.
        emptied = null;
        // Display actions use screen_ to find the window whose display they edit; the process,
        // engine and cache actions registered here ignore it.
        fault_.action().inject(screen_);

        final var json_ = new StringBuilder(4096).append("{ ");
        JsonUtil.appendString(json_, true, "injected", fault_.name());
        JsonUtil.appendString(json_, false, "summary", fault_.summary());
        JsonUtil.appendString(json_, false, "readAfterwards", fault_.readAfterwards());
        // The read-back happens after the action returns, so it shows the state the action left;
        // any exception from the action escapes before the reply is built.
        switch (fault_.kind()) {
            case ENGINE:
                appendEngine(json_);
                break;
            case DISPLAY:
                appendScreens(json_, screen_);
                break;
            case FATAL:
                // Answered before it is injected, above.
                throw new IllegalStateException("a fatal fault is answered before it is injected");
            case CACHE:
                // A purge says what it emptied; otherwise a cache fault has nothing to read back at
                // once, and says so explicitly.
                if (emptied != null)
                    JsonUtil.appendString(json_, false, "emptied", emptied);
                else
                    JsonUtil.appendField(json_, false, "nothingToRead", true);
                break;
        }

        json_.append(" }");
        return json_.toString();
    }

    /**
     * The reply for a process-ending fault, sent before it is injected: where its
     * evidence will be. Refused when unsaved changes would be lost, unless
     * discarding them was asked for.
     */
    private String fatalReport(final Fault fault_, final boolean forceFatal_) {
        // The unsaved-changes check throws before any JSON is built. injectAfterReply repeats no
        // such check, so the refusal only holds if the caller does not go on to call it after this
        // throws.
        final var project_ = app().getRecorder();
        if (project_.hasUnsavedChanges() && forceFatal_ == false) {
            throw new IllegalStateException("a project has unsaved changes and " + fault_.name()
                    + " ends the process, so they would be lost - save it, or pass discard=true."
                    + " The next start would then offer to recover them, in a dialog somebody has to answer");
        }

        final var tempDir_ = app().getTempDir();
        final var dataDir_ = app().getDataDir();
        final var json_ = new StringBuilder(4096).append("{ ");
        JsonUtil.appendString(json_, true, "injecting", fault_.name());
        JsonUtil.appendField(json_, false, "isFatal", true);
        JsonUtil.appendString(json_, false, "summary", fault_.summary());
        // True only when discarding was asked for and there are unsaved changes: forceFatal_ true
        // with a saved project reports false.
        JsonUtil.appendField(json_, false, "discardingUnsavedChanges", forceFatal_ && project_.hasUnsavedChanges());
        JsonUtil.appendField(json_, false, "projects", project_.projects());
        json_.append(", \"evidence\": [ ");
        // The crash-report path under the temp directory is always listed; when the data directory
        // is null it is the only entry.
        json_.append(JsonUtil.quote(new java.io.File(tempDir_, "crash-report").getAbsolutePath()));
        if (dataDir_ != null) {
            json_.append(", ").append(JsonUtil.quote(
                    new java.io.File(dataDir_.getParentFile(), "drarovan-studio-jvm-crash.log").getAbsolutePath()));
            json_.append(", ").append(JsonUtil.quote(dataDir_.getAbsolutePath()));
        }

        json_.append(" ]");
        JsonUtil.appendString(json_, false, "readAfterwards", fault_.readAfterwards());
        JsonUtil.appendField(json_, false, "connectionWillClose", true);
        json_.append(" }");
        return json_.toString();
    }

    /**
     * Injects a fatal fault once its reply has gone out; does nothing for any
     * other name.
     */
    void injectAfterReply(final String name_) {
        // Unlike inject, an unknown name or a non-fatal fault is ignored without an error. The log
        // line is written before the action because the process may not outlast it, and 0 is
        // passed as the screen since the fatal actions ignore their argument.
        assertEventThread();
        final var fault_ = faults.get(name_);
        if (fault_ == null || fault_.isFatal() == false) {
            return;
        }
        context.writeLog("fault " + fault_.name() + " - injecting now, after the reply");
        fault_.action().inject(0);
    }

    // --- processes -------------------------------------------------

    private void registerProcessFaults() {
        // Three FATAL faults, answered through fatalReport, then two ENGINE faults, which reply
        // with the engine read-back; every action here ignores its screen argument.
        register(new Fault("crash_application", FaultKind.FATAL,
                "throws from the event dispatch thread, the way the debug menu's Crash Application does, so the application dies with a Java stack trace in the report",
                "the crash report directory, then `log` on the next start - and `find class=Dialog` first, since the next start opens the send-crash-report dialog",
                assuming -> CrashSimulator.crashApplication("Simulated application crash, injected by agent-debug")));
        register(new Fault("crash_native", FaultKind.FATAL,
                "crashes inside native code, which the JVM records in its own error file rather than as a Java stack trace - the shape a graphics or plug-in crash arrives in",
                "the JVM error file in the log directory, which the next start turns into a crash report - it is what last-run-info.txt exists for, since a JVM crash records no version itself",
                assuming -> Platform.crashNative()));
        register(new Fault("out_of_memory", FaultKind.FATAL,
                "fills the heap until the JVM gives up. Slower than the other two and less certain: the process spends a while unresponsive first and may stay up after, so treat a connection that does not close as this fault having gone differently rather than as not having run",
                "`log` for the OutOfMemoryError, and the heap dump only when a dump-heap-on-out-of-memory file exists in the settings directory - it is opt in",
                assuming -> Platform.exhaustHeap()));
        register(new Fault("crash_engine", FaultKind.ENGINE,
                "kills the engine process. The application notices and does not die with it: the model is left untouched and re-synced when the engine is restarted, so playback, metering, plug-in windows and all MIDI stop until then",
                "`fault what=crash_engine` answers with the engine hierarchy as it was a moment after the call; read `document root=engine values=all` again once the app has noticed, and `log`",
                assuming -> app().dismissDialog()));
        register(new Fault("crash_audio_thread", FaultKind.ENGINE,
                "crashes the engine's audio thread rather than the process, which is the case a plug-in or a device takes down and the one whose report carries the audio callback in it",
                "`document root=engine values=all` for what the app made of it, and `log` for what the engine said on the way out",
                assuming -> app().saveState()));
    }

    // --- displays --------------------------------------------------

    private void registerDisplayFaults() {
        // Display actions are method references taking the screen index; each goes through
        // screenState, so each reads the display from the window at that index.
        register(new Fault("add_display", FaultKind.DISPLAY,
                "splits the last screen into two, the second at a quarter more scaling and a lower refresh rate - a second monitor at a different scaling factor, which is what most of these bugs are",
                "the screens and window geometry in this reply, then `tree` or `screenshot` for a layout that did not survive the change", this::finishDisplayEdit));
        register(new Fault("remove_display", FaultKind.DISPLAY,
                "drops the last screen, taking whatever was on it with it - a monitor unplugged while its window is on it. Refused when there is only one, since no screens at all is a state the windowing system will not take: add_display first and this then removes what that added",
                "the screens in this reply, and `focus` for a window that went with the screen it was on",
                this::removeScreen));
        register(new Fault("restore_displays", FaultKind.DISPLAY,
                "puts back the screen configuration recorded before the first display fault of this session. Not the operating system's current configuration - a recording, which is why a screen change made from the debug menu or by the OS is not undone by it",
                "the screens in this reply, against the ones the first display fault reported",
                this::restoreScreens));
    }

    // --- caches ----------------------------------------------------

    private void registerCacheFaults() {
        // Only the first two cache actions assign emptied from their call's result; the third
        // assigns nothing, so its reply carries nothingToRead.
        register(new Fault("purge_resources", FaultKind.CACHE,
                "drops the widget library's cached resources - icons, images and fonts - so the next frame reloads every one of them. The fault for something that is drawn from a resource that was cached before the state it depends on changed",
                "`screenshot` for what the next frame drew, and `log` for a resource that could not be reloaded",
                screen -> emptied = resourceCache().purgeResources()));
        register(new Fault("purge_file_caches", FaultKind.CACHE,
                "drops the caches of files already loaded, so the next read of a sample, preset or device goes back to disk. The fault for a bug that only reproduces on a cold cache, which is every bug reported as happening the first time after a restart",
                "the read that goes to disk next - `log` names the file, and a missing or moved one shows as a file reference that cannot resolve",
                screen -> emptied = app().undo()));
        register(new Fault("purge_plugin_metadata", FaultKind.CACHE,
                "clears the VST2, VST3 and CLAP metadata caches, so the next browse re-reads each plug-in file. The fault for a plug-in that was scanned by an older build or whose file changed underneath us",
                "the browser, which rescans on the next look - and `log`, since a plug-in that will not scan says so there",
                screen -> app().reset()));
    }

    // --- reading back ----------------------------------------------

    /** After an engine fault, what the app has made of it. */
    private void appendEngine(final StringBuilder json_) {
        // The engine document goes into the reply under one field; a read failure arrives here
        // already turned into an object by readEngine.
        JsonUtil.appendField(json_, false, "engine", readEngine());
    }

    private String readEngine() {
        // A failed read must not fail the reply, since the fault has already been injected; the
        // exception becomes a couldNotRead object, using toString when the message is null.
        try {
            return reads.document("engine", 0, 1, "changed");
        } catch (final RuntimeException e_) {
            return "{ " + JsonUtil.quote("couldNotRead") + ": "
                    + JsonUtil.quote(e_.getMessage() != null ? e_.getMessage() : e_.toString()) + " }";
        }
    }

    private void appendScreens(final StringBuilder json_, final int withScreen_) {
        // Goes through screenState, so this read-back also passes the current screens to
        // setRecordedScreens.
        final var display_ = screenState(withScreen_);
        json_.append(", \"screens\": [ ");
        final var screens_ = display_.getScreens();
        // The screen field is the list position from getScreens, so it names a screen only within
        // this reply.
        for (int i_ = 0; i_ < screens_.size(); i_++) {
            final var screen_ = screens_.get(i_);
            if (i_ > 0) {
                json_.append(", ");
            }
            json_.append("{ ");
            JsonUtil.appendField(json_, true, "screen", i_);
            JsonUtil.appendField(json_, false, "isPrimary", screen_.isPrimary());
            JsonUtil.appendField(json_, false, "x", screen_.getX());
            JsonUtil.appendField(json_, false, "y", screen_.getY());
            JsonUtil.appendField(json_, false, "width", screen_.getWidth());
            JsonUtil.appendField(json_, false, "height", screen_.getHeight());
            JsonUtil.appendField(json_, false, "scaleFactor", screen_.getScale());
            JsonUtil.appendField(json_, false, "refreshRate", screen_.getRefreshRate());
            json_.append(" }");
        }

        json_.append(" ]");
        // And the windows they are showing.
        JsonUtil.appendField(json_, false, "windows", reads.describeWindows());
    }

    // --- display edits ---------------------------------------------

    private Display screenState(final int withScreen_) {
        // Every display fault and its read-back reach the display through the window at
        // (withScreen_, 0), so the screen index selects which window's display is used.
        final var display_ = reads.windowAt(withScreen_, 0).getFrame().getWindowSystem().getDisplay();
        // Recorded on first contact and never again, so the restore reaches back
        // to the configuration this was handed rather than the latest thing it
        // did to it.
        context.setRecordedScreens(display_.getScreens());
        return display_;
    }

    private void finishDisplayEdit(final int withScreen_) {
        screenState(withScreen_).splitLastScreen();
    }

    private void removeScreen(final int withScreen_) {
        final var display_ = screenState(withScreen_);
        // Fewer than two screens throws before any edit: with one screen the call is refused, with
        // two the second is removed and one remains.
        if (display_.getScreens().size() < 2) {
            // Display.endScreenEditing asserts on an empty screen set.
            throw new IllegalStateException(
                    "this display has one screen, and removing it would leave none - which asserts in Display.endScreenEditing and changes nothing."
                    + " Inject add_display first, and this removes the screen that added");
        }

        display_.removeLastScreen();
    }

    private void restoreScreens(final int withScreen_) {
        // The recording is read before screenState runs, since screenState passes the current
        // screens to setRecordedScreens again on the way to setScreens.
        final var screens_ = context.getRecordedScreens();
        // Null means no display fault has reached setRecordedScreens yet; the call throws and
        // leaves the screens unchanged.
        if (screens_ == null) {
            throw new IllegalStateException(
                    "no display fault has been injected through this service, so there is no recorded screen configuration to put back"
                    + " - the debug menu keeps its own copy and this cannot reach it");
        }

        screenState(withScreen_).setScreens(screens_);
    }

    // --- registry and plumbing -------------------------------------

    private Fault faultNamed(final String name_) {
        // Both error messages list every registered name from keySet, in registration order.
        if (name_ == null) {
            throw new IllegalArgumentException(
                    "give what=<fault>, or leave it out for the catalogue - " + String.join(", ", faults.keySet()));
        }

        final var fault_ = faults.get(name_);
        if (fault_ == null) {
            throw new IllegalArgumentException("no fault called " + name_ + " - there is " + String.join(", ", faults.keySet()));
        }

        return fault_;
    }

    private void register(final Fault fault_) {
        // With assertions off a duplicate is not caught; LinkedHashMap.put then replaces the
        // earlier fault but keeps its original place in the catalogue.
        assert FloatAgentDebugModule.isTrue(faults.containsKey(fault_.name()) == false, "two faults called " + fault_.name());
        faults.put(fault_.name(), fault_);
    }

    private Localizer resourceCache() {
        return app().getApp();
    }

    private DebugHost app() {
        return context.getHost();
    }

    private static void assertEventThread() {
        // Only checked when assertions are enabled; without them inject and injectAfterReply run
        // on whatever thread calls them.
        assert FloatAgentDebugModule.isTrue(Localizer.current().isEventDispatchThread());
    }

    /** Registration order is the order the catalogue reads in, so it is kept. */
    private final Map<String, Fault> faults = new LinkedHashMap<>();
    /** What the cache fault injected last said it emptied, or null. */
    private String emptied;
    /**
     * Supplies the host, the log and the recorded screen configuration shared by the display
     * faults.
     */
    private final AgentDebugServer context;
    /**
     * Supplies the engine document, the window lookup that display faults start from, and the
     * window descriptions.
     */
    private final AgentDebugReads reads;
}
