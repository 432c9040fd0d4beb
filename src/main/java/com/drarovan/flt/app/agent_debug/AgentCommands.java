/*
 * Keeps a table of the debug agent's named commands and runs one on request. The constructor
 * builds the shared readers and actors, then four register methods fill an insertion-ordered map
 * with each command's name, dispatch mode, argument declarations and handler lambda. The execute
 * method looks a command up, wraps the raw input in CommandArgs and calls the handler. An
 * OFF_RUN_LOOP command runs on the caller's thread. Every other command is queued through
 * Localizer.display().asyncExec, and the caller waits up to 20 seconds for its answer. An
 * Awaitable answer is then awaited before the text is returned in a CommandResult.
 */
package com.drarovan.flt.app.agent_debug;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import unnamed.FloatAgentDebugModule;
import unnamed.Localizer;

/**
 * The debug agent's commands by name, with their arguments, and how each one is run.
 */
final class AgentCommands {

    private final AgentDebugServer server;
    /**
     * The single reader instance is shared with AgentCommands2, FaultInjector and InputSimulator,
     * so every command reads the application through the same object.
     */
    private final AgentDebugReads reads;
    private final AgentCommands2 commands;
    private final FaultInjector faults;
    private final InputSimulator input;
    private final MemoryDiagnostics memory;

    /**
     * Field initializers run before this body, so commandsByName already exists when the register
     * calls at the end add to it.
     */
    AgentCommands(final AgentDebugServer server) {
        assert FloatAgentDebugModule.nick(server != null);
        this.server = server;
        reads = new AgentDebugReads(server);
        commands = new AgentCommands2(server, reads);
        faults = new FaultInjector(server, reads);
        // InputSimulator takes the AgentCommands2 instance, so that instance has to be built
        // first.
        input = new InputSimulator(server, reads, commands);
        memory = new MemoryDiagnostics(server);
        // The order of these four calls fixes the map's iteration order, which is the order
        // command names appear in the unknown-command message.
        registerCoreCommands();
        registerProjectCommands();
        registerPointerCommands();
        registerDiagnosticCommands();
    }

    /**
     * Runs one command and returns its answer and receipt.
     *
     * A command marked {@code OFF_RUN_LOOP} runs on the calling thread, any other
     * on the application thread. A {@link Awaitable} answer is waited on here.
     */
    CommandResult execute(final String name, final Map<String, String> rawInput) throws IOException, InterruptedException {
        // Lookup is by exact name, so "Log" or " log" does not find "log".
        final Command command = commandsByName.get(name);
        if (command == null) {
            // The message lists every registered name in registration order, for example "log,
            // mark, note, session, ...", so a caller can correct the name from the error alone.
            throw new IllegalArgumentException("unknown command - try " + String.join(", ", commandsByName.keySet()));
        }
        // The arguments are bound to this command's declarations here, before any handler code
        // runs.
        final CommandArgs args = new CommandArgs(command, rawInput);
        // Only OFF_RUN_LOOP is tested, so EVENT_DISPATCH and any other mode take the
        // application-thread path with its 20 second limit.
        final Object answer =
                command.mode() == DispatchMode.OFF_RUN_LOOP ? command.handler().run(args) : runOnApplicationThread(command, args);
        // An answer that is not Awaitable has to be a String, or the cast throws
        // ClassCastException here on the caller's thread.
        final String text = answer instanceof Awaitable awaitable ? awaitable.await() : (String) answer;
        assert FloatAgentDebugModule.nick(text != null, "a command reports why it could not answer by throwing, never by null");
        // The recorded flag comes from the command's own declaration, and the bound arguments go
        // along with the text.
        return new CommandResult(text, command.recorded(), args);
    }

    /** Queues the handler on the application thread and waits up to 20 seconds for its answer. */
    private Object runOnApplicationThread(final Command command, final CommandArgs args) {
        // Every failure in this method, including the timeout and a handler's exception, leaves
        // through the single catch below.
        try {
            // A queue of capacity one carries the single value the queued task offers back to the
            // waiting thread.
            final BlockingQueue<Object> result = new ArrayBlockingQueue<>(1);
            // The task runs later on the display's thread, so the handler and this waiting thread
            // never run the handler's code at the same time.
            Localizer.display().asyncExec(() -> {
                Object value;
                try {
                    value = command.handler().run(args);
                } catch (final IOException e) {
                    value = new IllegalStateException(e.getMessage());
                } catch (final RuntimeException e) {
                    // A runtime exception is passed back as a value rather than thrown on the
                    // display thread, so that the caller's thread can rethrow it.
                    value = e;
                }
                // The offer happens even when the waiter has already timed out; the value then
                // stays in a queue nobody reads.
                result.offer(value);
            });
            // The wait blocks the calling thread for at most 20 seconds. A handler that finishes
            // after that is reported as not answering, even though it did run.
            final Object answer = result.poll(20, TimeUnit.SECONDS);
            if (answer == null) {
                throw new IllegalStateException("the application did not answer within 20s");
            }
            // A carried exception is rethrown unchanged, so execute's caller sees the handler's
            // own exception type and message.
            if (answer instanceof final RuntimeException exceptionAnswer) {
                throw exceptionAnswer;
            }
            return answer;
        } catch (final Throwable error) { // rethrows an interrupted wait unchecked
            throw rethrow(error);
        }
    }

    /**
     * Reading and session commands. The first seven run OFF_RUN_LOOP on the caller's thread, and
     * the rest are EVENT_DISPATCH reads of windows, widgets and documents.
     */
    private void registerCoreCommands() {
        // Defaults apply when an argument is omitted: 200 lines, no grep filter, and since_mark
        // false.
        register(new Command("log", DispatchMode.OFF_RUN_LOOP, "the tail of the application log",
                List.of(intArg("lines", 200, "how many lines to report"),
                        stringArg("grep", null, "report only lines containing this"),
                        booleanArg("since_mark", "report only what was written after the last mark")),
                args -> reads.tailLog(args.getInt("lines"), args.getString("grep"), args.getBoolean("since_mark"))));
        register(new Command("mark", DispatchMode.OFF_RUN_LOOP, "writes a marker through the log to read back from", List.of(),
                args -> reads.mark()));
        // A missing or whitespace-only text is refused before anything is recorded, so an empty
        // note never reaches the command runner.
        register(new Command("note", DispatchMode.OFF_RUN_LOOP, "records what a call established, in the session",
                List.of(stringArg("text", null, "what was established")), args -> {
                    final String text = args.getString("text");
                    if (text == null || text.isBlank()) {
                        throw new IllegalArgumentException("give text=<what you established>");
                    }
                    return server.getCommandRunner().record(text);
                }));
        // The reset flag wins: with reset=true the limit and since_mark values are read but
        // ignored, and the session is discarded.
        register(new Command("session", DispatchMode.OFF_RUN_LOOP, "the calls this instance has answered",
                List.of(intArg("limit", 500, "how many entries to report, counted from the end"),
                        booleanArg("since_mark", "report only what followed the last mark"),
                        booleanArg("reset", "discard the session and start a new one")),
                args -> args.getBoolean("reset") ? server.getCommandRunner().reset()
                        : server.getCommandRunner().entries(args.getInt("limit"), args.getBoolean("since_mark"))));
        // A watch of 0 reads every watch, and clear drops only the entries that were just
        // reported.
        register(new Command("changes", DispatchMode.OFF_RUN_LOOP, "what a watch has recorded",
                List.of(intArg("watch", 0, "which watch, or 0 for all of them"),
                        intArg("limit", 200, "how many entries to report"),
                        booleanArg("clear", "forget the entries that were reported")),
                args -> server.getWatchRegistry().readChanges(args.getInt("watch"), args.getInt("limit"), args.getBoolean("clear"))));
        register(new Command("watches", DispatchMode.OFF_RUN_LOOP, "the watches that are placed", List.of(),
                args -> server.getWatchRegistry().listWatches()));
        // The argument is declared as a string so that it can hold either the word all or a watch
        // number.
        register(new Command("unwatch", DispatchMode.OFF_RUN_LOOP, "stops a watch, or all of them",
                List.of(stringArg("watch", null, "which watch, or all")), args -> {
                    final String watch = args.getString("watch");
                    if (watch == null) {
                        throw new IllegalArgumentException("give watch=<n>, or watch=all");
                    }
                    // Only the exact lower-case text all selects every watch, so "ALL" is parsed
                    // as a number and fails.
                    final boolean all = "all".equals(watch);
                    // For all, the id passed is 0 and the flag is true. For other text,
                    // Integer.parseInt throws NumberFormatException, an IllegalArgumentException,
                    // when the text is not a number, for example watch=two.
                    return server.getWatchRegistry().removeWatches(all ? 0 : Integer.parseInt(watch), all);
                }));
        // From here on the core commands are EVENT_DISPATCH, so each one runs on the application
        // thread and is bound by the 20 second wait.
        register(new Command("ping", DispatchMode.EVENT_DISPATCH, "which instance this is, and where it runs from", List.of(),
                args -> reads.ping()));
        register(new Command("focus", DispatchMode.EVENT_DISPATCH, "focus, the current selection and its kind", List.of(),
                args -> reads.focus()));
        register(new Command("inspector", DispatchMode.EVENT_DISPATCH, "what the inspector panel is showing", List.of(),
                args -> reads.inspector()));
        register(new Command("timeline", DispatchMode.EVENT_DISPATCH, "visible time range, zoom, grid and snap", List.of(),
                args -> reads.timeline()));
        // All four filters default to null or 0, so a bare watch passes root null and id 0 to the
        // reader.
        register(new Command("watch", DispatchMode.EVENT_DISPATCH, "records what changes below a document object",
                List.of(stringArg("root", null, "which hierarchy, or all of them"),
                        intArg("id", 0, "the managed id of the object to watch"),
                        stringArg("member", null, "record only this attribute or relationship"),
                        stringArg("class", null, "record only objects of this class")),
                args -> reads.watch(args.getString("root"), args.getInt("id"), args.getString("member"), args.getString("class"))));
        // With window, handle and depth left out, the reader gets window 0, handle 0 and depth 3,
        // which per the descriptions is the window three levels deep.
        register(new Command("tree", DispatchMode.EVENT_DISPATCH, "the widget hierarchy, a level at a time",
                List.of(intArg("window", 0, "which window"),
                        intArg("handle", 0, "the widget to start at, or 0 for the window"),
                        intArg("depth", 3, "how far down to report")),
                args -> reads.tree(args.getInt("window"), args.getInt("handle"), args.getInt("depth"))));
        register(new Command("find", DispatchMode.EVENT_DISPATCH, "widgets by class name or label text",
                List.of(intArg("window", 0, "which window"),
                        intArg("handle", 0, "the subtree to search, or 0 for the window"),
                        stringArg("class", null, "match this in the class name"),
                        stringArg("text", null, "match this in the label text"),
                        intArg("limit", 50, "how many to report")),
                args -> reads.find(args.getInt("window"), args.getInt("handle"), args.getString("class"), args.getString("text"),
                        args.getInt("limit"))));
        // The missing grep defaults to null, and the limit defaults to 60 actions.
        register(new Command("actions", DispatchMode.EVENT_DISPATCH, "what invoking a key here would reach",
                List.of(intArg("window", 0, "which window"),
                        intArg("handle", 0, "the widget to walk up from, or 0 for the focused one"),
                        stringArg("grep", null, "report only actions matching this"),
                intArg("limit", 60, "how many to report")),
                args -> reads.actions(args.getInt("window"), args.getInt("handle"), args.getString("grep"), args.getInt("limit"))));
        // The values argument defaults to the text changed, so a plain document call reports only
        // changed values unless values=all or values=none is given.
        register(new Command("document", DispatchMode.EVENT_DISPATCH, "a document subtree, or what hierarchies there are",
                List.of(stringArg("root", null, "which hierarchy"),
                        intArg("id", 0, "the managed id to start at, or 0 for the root"),
                        intArg("depth", 2, "how far down to report"),
                        stringArg("values", "changed", "changed, all or none")),
                args -> reads.document(args.getString("root"), args.getInt("id"), args.getInt("depth"), args.getString("values"))));
        register(new Command("find_object", DispatchMode.EVENT_DISPATCH, "document objects by class name",
                List.of(stringArg("root", null, "which hierarchy"),
                        intArg("id", 0, "the subtree to search, or 0 for the root"),
                        stringArg("class", null, "match this in the class name"),
                        intArg("limit", 50, "how many to report")),
                args -> reads.findObject(args.getString("root"), args.getInt("id"), args.getString("class"), args.getInt("limit"))));
        register(new Command("screenshot", DispatchMode.EVENT_DISPATCH, "a PNG of a window, or of one widget in it",
                List.of(intArg("window", 0, "which window"),
                intArg("handle", 0, "the widget to crop to, or 0 for the whole window")),
                args -> reads.screenshot(args.getInt("window"), args.getInt("handle"))));
        // A missing what is refused here with the two accepted words, before the reader is
        // reached.
        register(new Command("inventory", DispatchMode.EVENT_DISPATCH, "the registries this build ended up with",
                List.of(stringArg("what", null, "actions or selection_kinds")), args -> {
                    final String what = args.getString("what");
                    if (what == null) {
                        throw new IllegalArgumentException("give what=actions or what=selection_kinds");
                    }
                    return reads.inventory(what);
                }));
        // Up to 200 notes are listed by default; past max_notes the description says only the
        // count is reported.
        register(new Command("clip", DispatchMode.EVENT_DISPATCH,
                "one clip by managed id: where it sits, what it plays, its take lanes and its notes",
                List.of(stringArg("root", null, "which hierarchy the id is in"),
                        intArg("id", 0, "the clip's managed id"),
                        intArg("max_notes", 200, "how many notes to list before reporting only the count")),
                args -> reads.clip(args.getString("root"), args.getInt("id"), args.getInt("max_notes"))));
        register(new Command("recorders", DispatchMode.EVENT_DISPATCH,
                "what is being recorded: the transport's record state, and each armed track's recorder and clip",
                List.of(), args -> reads.recorders()));
    }

    /**
     * Commands that change the application: focus, selection, actions, projects,
     * devices, attributes, undo history, quitting and faults.
     */
    private void registerProjectCommands() {
        register(new Command("set_focus", DispatchMode.EVENT_DISPATCH, "moves focus, and so which selection is current",
                List.of(intArg("window", 0, "which window"), intArg("handle", 0, "the widget to focus")),
                args -> commands.setFocus(args.getInt("window"), args.getInt("handle"))));
        // The mode defaults to set, and ids arrives as one comma-separated string, for example
        // ids=12,15,40.
        register(new Command("select", DispatchMode.EVENT_DISPATCH, "selects document objects by their managed ids",
                List.of(intArg("window", 0, "whose current selection"),
                        stringArg("root", null, "which hierarchy the ids are in"),
                        stringArg("ids", null, "the managed ids, separated by commas"),
                        stringArg("mode", "set", "set, add, remove or none")),
                args -> commands.selectItems(args.getInt("window"), args.getString("root"), args.getString("ids"),
                        args.getString("mode"))));
        register(new Command("invoke", DispatchMode.EVENT_DISPATCH, "invokes an action, with what was predicted beside it",
                List.of(intArg("window", 0, "which window's focused widget to start at"),
                        intArg("handle", 0, "the widget to start at, or 0 for the focused one"),
                        stringArg("id", null, "the action type's id")),
                args -> commands.invokeAction(args.getInt("window"), args.getInt("handle"), args.getString("id"))));
        register(new Command("open", DispatchMode.EVENT_DISPATCH, "opens a project file in this instance",
                List.of(stringArg("path", null, "the absolute path of the project")),
                args -> commands.openProject(args.getString("path"))));
        register(new Command("close", DispatchMode.EVENT_DISPATCH, "closes a project, refusing unsaved changes",
                List.of(stringArg("name", null, "the project's name, or leave it out for the current one"),
                        booleanArg("discard", "lose unsaved changes instead of refusing")),
                args -> commands.closeProject(args.getString("name"), args.getBoolean("discard"))));
        register(new Command("snapshot", DispatchMode.EVENT_DISPATCH, "writes the current project aside, to repeat an experiment from",
                List.of(), args -> commands.snapshot()));
        // The width, height and scaling values of 0 mean leave it, and a missing on means read the
        // state. A call with no arguments therefore passes only null and zeros.
        register(new Command("determinism", DispatchMode.EVENT_DISPATCH,
                "makes two runs of an experiment comparable, and says what it cannot reach",
                List.of(stringArg("on", null, "true, false, or leave it out to read the state"),
                        intArg("width", 0, "window width in pixels, or 0 to leave it"),
                        intArg("height", 0, "window height in pixels, or 0 to leave it"),
                        intArg("scaling", 0, "100 for normal size, or 0 to leave it")),
                args -> commands.setDeterminism(args.getString("on"), args.getInt("width"), args.getInt("height"),
                        args.getInt("scaling"))));
        // With no arguments this presses key 60 at velocity 100, and off=true turns the same call
        // into a release.
        register(new Command("play_note", DispatchMode.EVENT_DISPATCH,
                "plays or releases a note into the armed tracks, as the onscreen keyboard would",
                List.of(intArg("key", 60, "the MIDI key, 0 to 127"),
                        intArg("velocity", 100, "1 to 127"),
                        booleanArg("off", "release the key instead of pressing it")),
                args -> commands.playNote(args.getInt("key"), args.getInt("velocity"), args.getBoolean("off"))));
        register(new Command("insert_device", DispatchMode.EVENT_DISPATCH,
                "puts one of the product's devices at the end of a track's chain, with a preset file on ask",
                List.of(stringArg("root", null, "which hierarchy the track id is in"),
                        intArg("track", 0, "the track's managed id"),
                        booleanArg("master", "the master track instead of an id"),
                        stringArg("device", null, "the name the browser shows, such as Test Tone"),
                        stringArg("preset", null, "a .bwpreset file to load into it")),
                args -> commands.insertDevice(args.getString("root"), args.getInt("track"),
                        args.getBoolean("master"), args.getString("device"), args.getString("preset"))));
        // The disconnect flag is negated into the connect argument, so the default false connects
        // the matching controllers.
        register(new Command("simulate_controllers", DispatchMode.EVENT_DISPATCH,
                "connects or disconnects simulated controllers, as the Controllers settings' debug menu does",
                List.of(stringArg("grep", null, "only controllers whose name contains this"),
                        booleanArg("disconnect", "disconnect them instead")),
                args -> commands.simulateControllers(args.getString("grep"), !args.getBoolean("disconnect"))));
        // The pre_fader flag defaults to false, which per its description picks the source track's
        // post-fader output.
        register(new Command("route_input", DispatchMode.EVENT_DISPATCH,
                "selects one track's output as another track's input, as the input chooser's Tracks entries do",
                List.of(stringArg("root", null, "which hierarchy the track ids are in"),
                        intArg("track", 0, "the managed id of the track whose input is set"),
                        intArg("from", 0, "the managed id of the track to take the audio from"),
                        booleanArg("pre_fader", "the source track's pre-fader output instead of its post-fader one")),
                args -> commands.routeInput(args.getString("root"), args.getInt("track"), args.getInt("from"),
                        args.getBoolean("pre_fader"))));
        register(new Command("set", DispatchMode.EVENT_DISPATCH,
                "writes one attribute of one object from its text form, as a user change",
                List.of(stringArg("root", null, "which hierarchy the id is in"),
                        intArg("id", 0, "the object's managed id"),
                        stringArg("member", null, "the attribute's name, as document reads print it"),
                        stringArg("value", null, "the new value as text: a number, true or false, a string, an enum value's name")),
                args -> commands.setAttribute(args.getString("root"), args.getInt("id"), args.getString("member"),
                        args.getString("value"))));
        // Undo and redo share one method, told apart only by the boolean: false undoes and true
        // redoes.
        register(new Command("undo", DispatchMode.EVENT_DISPATCH, "undoes one operation, and says what is left",
                List.of(stringArg("root", null, "which hierarchy's history")),
                args -> commands.undoOrRedo(args.getString("root"), false)));
        register(new Command("redo", DispatchMode.EVENT_DISPATCH, "redoes one operation, and says what is left",
                List.of(stringArg("root", null, "which hierarchy's history")),
                args -> commands.undoOrRedo(args.getString("root"), true)));
        // This Command gets a second lambda besides its handler. That lambda queues setAutoSave
        // with the same discard value on the display, rather than calling it directly.
        register(
                new Command("quit", DispatchMode.EVENT_DISPATCH, "quits the application, saying what that costs",
                        List.of(booleanArg("discard", "close modified projects without asking")),
                        args -> commands.quit(args.getBoolean("discard")),
                        args -> Localizer.display().asyncExec(() -> commands.setAutoSave(args.getBoolean("discard")))));
        // With no what, the handler returns the catalogue and injects nothing. The second lambda
        // still queues injectAfterReply with that what value, which may be null.
        register(new Command("fault", DispatchMode.EVENT_DISPATCH, "injects a fault, or lists the faults there are",
                List.of(stringArg("what", null, "which fault, or leave it out for the catalogue"),
                        intArg("window", 0, "whose display a display fault acts on"),
                        booleanArg("discard", "lose unsaved changes to a fault that ends the process")),
                args -> args.getString("what") == null ? faults.catalogueJson()
                        : faults.inject(args.getString("what"), args.getInt("window"), args.getBoolean("discard")),
                args -> Localizer.display().asyncExec(() -> faults.injectAfterReply(args.getString("what")))));
    }

    /**
     * Simulated user input: pointer moves, clicks, drags, keys, typed text and scrolling.
     */
    private void registerPointerCommands() {
        register(new Command("move", DispatchMode.EVENT_DISPATCH, "moves the pointer over a point, pressing nothing",
                List.of(intArg("window", 0, "which window"),
                        intArg("handle", 0, "the widget to point at, or 0 for the window"),
                        intArg("x", -1, "how far into that widget, or -1 for its centre"),
                        intArg("y", -1, "how far down into it, or -1 for its centre"),
                        stringArg("modifiers", null, "held for the gesture: shift, alt, shortcut, separated by +")),
                args -> input.move(args.getInt("window"), args.getInt("handle"), args.getInt("x"), args.getInt("y"),
                        args.getString("modifiers"))));
        // The count is passed through as given, with 1, 2 and 3 described as single, double and
        // triple clicks. The button defaults to selection.
        register(new Command("click", DispatchMode.EVENT_DISPATCH, "clicks a point, twice or three times over on ask",
                List.of(intArg("window", 0, "which window"),
                        intArg("handle", 0, "the widget to click, or 0 for the window"),
                        intArg("x", -1, "how far into that widget, or -1 for its centre"),
                        intArg("y", -1, "how far down into it, or -1 for its centre"),
                        stringArg("button", "selection", "selection, menu, middle, back or forward"),
                        intArg("count", 1, "1, 2 or 3 - a click, a double click or a triple click"),
                        stringArg("modifiers", null, "held for the gesture: shift, alt, shortcut, separated by +")),
                args -> input.click(args.getInt("window"), args.getInt("handle"), args.getInt("x"), args.getInt("y"),
                        args.getString("button"), args.getInt("count"), args.getString("modifiers"))));
        // With only the defaults, the drag presses at the centre, moves 0 across and 0 down in 8
        // steps with no waits, and releases. A to_handle other than 0 replaces dx and dy as the
        // target.
        register(new Command("drag", DispatchMode.EVENT_DISPATCH, "presses, moves in steps, and releases",
                List.of(intArg("window", 0, "which window"),
                        intArg("handle", 0, "the widget to press in, or 0 for the window"),
                        intArg("x", -1, "how far into that widget, or -1 for its centre"),
                        intArg("y", -1, "how far down into it, or -1 for its centre"),
                        intArg("dx", 0, "how far to drag across"),
                        intArg("dy", 0, "how far to drag down"),
                        intArg("to_handle", 0, "the widget to drag onto, instead of dx and dy"),
                        intArg("to_x", -1, "how far into that widget, or -1 for its centre"),
                        intArg("to_y", -1, "how far down into it, or -1 for its centre"),
                        intArg("steps", 8, "how many moves between the press and the release"),
                        intArg("step_ms", 0, "how long to wait between moves, for an interaction on a timer"),
                        intArg("hold_ms", 0, "how long to hold still at the end before releasing"),
                        stringArg("button", "selection", "selection, menu, middle, back or forward"),
                        stringArg("modifiers", null, "held for the gesture: shift, alt, shortcut, separated by +")),
                args -> input.drag(args.getInt("window"), args.getInt("handle"), args.getInt("x"), args.getInt("y"),
                        args.getInt("dx"), args.getInt("dy"), args.getInt("to_handle"), args.getInt("to_x"),
                        args.getInt("to_y"), args.getInt("steps"), args.getInt("step_ms"), args.getInt("hold_ms"),
                        args.getString("button"), args.getString("modifiers"))));
        // The key argument has no default, so a call without key passes null to the simulator.
        register(new Command("key", DispatchMode.EVENT_DISPATCH, "presses and releases a key, with modifiers",
                List.of(intArg("window", 0, "which window receives it"),
                stringArg("key", null, "the key's name: A, escape, space, enter, delete"),
                        stringArg("modifiers", null, "held for it: shift, alt, shortcut, separated by +"),
                intArg("count", 1, "how many times, the repeats flagged as the operating system flags them")
                ),
                args -> input.key(args.getInt("window"), args.getString("key"), args.getString("modifiers"),
                args.getInt("count"))));
        register(new Command("type", DispatchMode.EVENT_DISPATCH, "enters text into the open text input session",
                List.of(intArg("window", 0, "which window"), stringArg("text", null, "the text to enter")),
                args -> input.type(args.getInt("window"), args.getString("text"))));
        // A null units value leaves the choice of steps or pixels to the platform, and the default
        // amount of 0 scrolls by nothing.
        register(new Command("scroll", DispatchMode.EVENT_DISPATCH, "turns the wheel over a point",
                List.of(intArg("window", 0, "which window"),
                        intArg("handle", 0, "the widget to scroll over, or 0 for the window"),
                        intArg("x", -1, "how far into that widget, or -1 for its centre"),
                        intArg("y", -1, "how far down into it, or -1 for its centre"),
                        intArg("amount", 0, "the signed amount, in the units below"),
                        stringArg("axis", "vertical", "vertical or horizontal"),
                        stringArg("units", null, "steps or pixels, or leave it out for what this platform sends"),
                        stringArg("modifiers", null, "held for it: shift, alt, shortcut, separated by +")),
                args -> input.scroll(args.getInt("window"), args.getInt("handle"), args.getInt("x"), args.getInt("y"),
                        args.getInt("amount"), args.getString("axis"), args.getString("units"),
                        args.getString("modifiers"))));
    }

    /**
     * Memory diagnostics for the running instance: {@code gc}, {@code histogram},
     * {@code leaks} and {@code heap_dump}.
     */
    private void registerDiagnosticCommands() {
        register(new Command("gc", DispatchMode.EVENT_DISPATCH, "runs full collections, and says what is left", List.of(),
                args -> memory.memorySnapshot()));
        // The limit goes through positiveLimit, so limit=0 or a negative limit is refused before
        // any class is counted.
        register(new Command("histogram", DispatchMode.EVENT_DISPATCH, "live instances and bytes per class",
                List.of(stringArg("grep", null, "only classes whose name contains this"),
                        intArg("limit", 100, "how many classes to report, largest first")),
                args -> memory.classHistogram(args.getString("grep"), positiveLimit(args))));
        // The action defaults to report, and keep_watching only matters when the action is stop.
        register(new Command("leaks", DispatchMode.EVENT_DISPATCH, "watches disposed objects, and reports the ones still reachable",
                List.of(stringArg("action", "report", "start, stop or report"),
                        intArg("limit", 50, "how many classes to report, most survivors first"),
                        booleanArg("keep_watching", "on stop, stop only the listener tracking, for a heap_dump afterwards")),
                args -> memory.runAction(args.getString("action"), positiveLimit(args), args.getBoolean("keep_watching"))));
        register(new Command("heap_dump", DispatchMode.EVENT_DISPATCH,
                "writes the live objects to an HPROF file, for tools/heap-path to say who holds a survivor",
                List.of(), args -> memory.heapDumpAction()));
    }

    /**
     * Rejects any limit below 1, for example limit=0 or limit=-5, and returns the value unchanged
     * otherwise. The declared defaults of 100 and 50 pass.
     */
    private static int positiveLimit(final CommandArgs args) {
        final int limit = args.getInt("limit");
        if (limit < 1) {
            throw new IllegalArgumentException("limit must be at least 1");
        }
        return limit;
    }

    /**
     * A duplicate name is caught only through the assert. With assertions disabled, put keeps the
     * later Command and drops the earlier one.
     */
    private void register(final Command command) {
        assert FloatAgentDebugModule.nick(!commandsByName.containsKey(command.name()), "two commands called " + command.name());
        commandsByName.put(command.name(), command);
    }

    /**
     * The integer default is stored in text form, for example 200 as "200", so all declarations
     * carry their defaults the same way.
     */
    private static ArgumentDecl intArg(final String name, final int defaultValue, final String description) {
        return new ArgumentDecl(name, ParamType.INTEGER, Integer.toString(defaultValue), description);
    }

    /**
     * A null default is allowed here, and such an argument reads as null when omitted.
     */
    private static ArgumentDecl stringArg(final String name, final String defaultValue, final String description) {
        return new ArgumentDecl(name, ParamType.STRING, defaultValue, description);
    }

    /**
     * Boolean arguments always default to "false", so every flag is off unless given.
     */
    private static ArgumentDecl booleanArg(final String name, final String description) {
        return new ArgumentDecl(name, ParamType.BOOLEAN, "false", description);
    }

    /** The names of a command's arguments, separated by commas. */
    static String signature(final Command command) {
        // The names come out in declaration order, for example "root, id, max_notes" for clip, and
        // an empty string for a command with no arguments.
        final List<String> names = new ArrayList<>();
        for (final ArgumentDecl argument : command.arguments()) {
            names.add(argument.name());
        }
        return String.join(", ", names);
    }

    /**
     * T is inferred as RuntimeException at the call site, so the compiler accepts throwing any
     * Throwable unchecked. The cast is erased at run time, and the original exception leaves
     * unchanged. The RuntimeException return type lets callers write throw rethrow(e) so the
     * method visibly ends there.
     */
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * LinkedHashMap keeps registration order for both the key listing in errors and any walk over
     * the commands.
     */
    private final Map<String, Command> commandsByName = new LinkedHashMap<>();

}
