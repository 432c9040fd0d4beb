/*
 * Carries out main-window commands for the agent debug server: focusing widgets, invoking actions,
 * selecting items, opening, snapshotting and closing projects, setting attributes, undo and redo,
 * and quitting. Each command asserts it is on the event thread, logs through the host, acts
 * through the session (host.getHost()) or the reads helper, and returns a one-line JSON object
 * built with Json. Bad input is thrown as IllegalArgumentException and unsuitable application
 * state as IllegalStateException; the connection turns either into an error reply. openProject and
 * closeProject return objects that finish later, and closeProject's Awaitable waits on a latch
 * counted down on the event thread.
 */
package com.drarovan.flt.app.agent_debug;

import com.drarovan.ramona.core.ModelObject;
import com.drarovan.ramona.core.ModelRef;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import unnamed.ActivatedEvent;
import unnamed.AttributeDefinition;
import unnamed.BaseObject;
import unnamed.BooleanParameter2;
import unnamed.DoubleAttributeDefinition;
import unnamed.EnumSetting;
import unnamed.FloatAgentDebugModule;
import unnamed.FloatAttributeDefinition;
import unnamed.FocusState;
import unnamed.IntAttributeDefinition;
import unnamed.Json;
import unnamed.Localizer;
import unnamed.LongAttributeDefinition;
import unnamed.StringParameter;
import unnamed.TopLevelWindow;
import unnamed.UiAction;
import unnamed.UiWindow;
import unnamed.UndoHelper;
import unnamed.UndoHistory;

/** The main-window commands, actions, focus, selection and projects. */
public final class AgentCommands2
{
   /**
    * Supplies logging, the object-id registry and the session reached through session().
    */
   private final AgentDebugServer host;
   /**
    * Resolves window and handle pairs to widgets and renders widgets, focus and windows as raw
    * JSON.
    */
   private final AgentDebugReads reads;

   AgentCommands2(final AgentDebugServer host, final AgentDebugReads reads)
   {
      // These null checks sit inside assert statements, so they run only when the JVM has
      // assertions enabled.
      assert FloatAgentDebugModule.check(host != null);
      assert FloatAgentDebugModule.check(reads != null);
      this.host = host;
      this.reads = reads;
   }


   // ---------------------------------------------------------------------------
   // Focus
   // ---------------------------------------------------------------------------

   String setFocus(final int window, final int handle)
   {
      assertEventThread();
      // Unlike invokeAction, which falls back to the root widget when the handle is 0, focus needs
      // one specific widget, so 0 is refused.
      if (handle == 0) {
         throw new IllegalArgumentException(
            "give handle=<n> - find is what hands one out");
      }

      host.getObjectIds().purgeStale();

      final BaseObject target = reads.widgetAt(window, handle);
      // Checks window, panel, visibility and panel visibility before any log or focus change, so a
      // refused widget leaves focus untouched.
      checkFocusable(target);

      host.writeLog("set_focus handle=" + handle + " " + target.getClass().getSimpleName());

      final UiWindow mainWindow = target.window();
      // Only a top-level window that is not already focused gets an activation event posted before
      // the focus request; the same flag later adds activatedWindow to the reply.
      final boolean activatedTheWindow = mainWindow instanceof TopLevelWindow
         && mainWindow.focusState() != FocusState.FOCUSED;
      if (activatedTheWindow) {
         session().getApp().post(new ActivatedEvent(((TopLevelWindow) mainWindow).peer()));
      }
      target.requestFocus();
      // The window list is read only to find this window's index for describeFocus.
      final List windows = session().getApp().windows();

      // The owner is read right after requestFocus; hasFocus needs it to be the target itself,
      // while focusIsInside is also true when a descendant holds focus, such as a text field
      // inside a target panel.
      final BaseObject owner = mainWindow.focusOwner();

      final StringBuilder json = new StringBuilder(1024);
      json.append("{ ");
      Json.rawField(json, true, "requested", reads.describe(target));
      Json.field(json, false, "hasFocus", owner == target);
      Json.field(json, false,
         "focusIsInside", owner != null && (owner == target || owner.isDescendantOf(target)));
      if (activatedTheWindow) {
         Json.field(json, false, "activatedWindow", true);
      }
      Json.field(json, false, "canBeFocused", target.canBeFocused());
      // indexOf yields -1 when the window is not in the application's list.
      Json.rawField(json, false, "focus", reads.describeFocus(windows.indexOf(mainWindow), mainWindow));
      json.append(" }");
      return json.toString();
   }


   /**
    * The checks run in order and the first that fails throws, so a widget that is both windowless
    * and invisible is reported as windowless.
    */
   private static void checkFocusable(final BaseObject target)
   {
      if (target.window() == null) {
         throw new IllegalStateException(
            "that widget is in no window, so nothing can focus it");
      }
      if (target.panel() == null) {
         throw new IllegalStateException(
            "that widget is in no panel, and a panel is what holds the focused widget");
      }
      if (!target.isVisible()) {
         throw new IllegalStateException(
            "that widget is not visible, and only a visible widget takes focus");
      }
      // Covers a widget that is visible in itself but not shown where it sits in its panel.
      if (!target.isShownInPanel()) {
         throw new IllegalStateException(
            "that widget is hidden in its panel - the panel may be collapsed, or "
            + "showing another tab. Make it visible and read find again for a current "
            + "handle");
      }
   }


   // ---------------------------------------------------------------------------
   // Actions
   // ---------------------------------------------------------------------------

   String invokeAction(final int window, final int handle, final String actionId)
   {
      assertEventThread();
      if (actionId == null) {
         throw new IllegalArgumentException(
            "give id=<action id> - inventory actions is the list of them");
      }

      host.getObjectIds().purgeStale();

      // An unknown id throws here, before anything is logged or dispatched.
      final UiAction action = findAction(actionId);

      // Without a handle the action is invoked at the window's root widget.
      final BaseObject target = handle != 0
         ? reads.widgetAt(window, handle) : reads.rootWidget(window);

      // Predict whether the action will run before invoking it.
      final ActionTrace trace = reads.traceAction(target, action);
      // A null trace means no widget on the chain installs the action; otherwise whyNotRun gives a
      // reason, or null when the action is predicted to run. The action is invoked whatever the
      // prediction says.
      final String notRunningBecause = trace != null
         ? trace.whyNotRun() : "no widget up the chain from here installs this action";

      final UndoHelper undo = undoManager();
      // The top undo label is taken before the invoke so it can be compared with the label
      // afterwards.
      final String undoBefore = undoLabel(undo);

      host.writeLog("invoke id=" + actionId
         + " at " + target.getClass().getSimpleName()
         + (notRunningBecause != null ? " (predicted not to run: " + notRunningBecause + ")" : ""));

      // The widget the action was dispatched to, or null.
      final BaseObject dispatchedTo = target.invoke(action);

      final String undoAfter = undoLabel(undo);

      final StringBuilder json = new StringBuilder(1024);
      json.append("{ ");
      Json.stringField(json, true, "id", action.id());
      Json.stringField(json, false, "name", action.name());
      Json.rawField(json, false, "from", reads.describe(target));
      // predictedToRun is true exactly when no reason was found.
      Json.field(json, false, "predictedToRun", notRunningBecause == null);
      if (notRunningBecause != null) {
         Json.stringField(json, false, "whyNot", notRunningBecause);
      }
      // handledBy is written as a raw JSON null when no widget handled the action.
      Json.rawField(json, false,
         "handledBy", dispatchedTo != null ? reads.describe(dispatchedTo) : "null");
      // With an undo manager, report whether the action recorded an undo step.
      if (undo != null) {
         // recordedUndo compares the two top labels as strings, e.g. "" before and "Delete" after
         // gives true.
         Json.field(json, false, "recordedUndo", !undoAfter.equals(undoBefore));
         Json.stringField(json, false, "undoBefore", undoBefore);
         Json.stringField(json, false, "undoAfter", undoAfter);
      }
      json.append(" }");
      return json.toString();
   }


   // ---------------------------------------------------------------------------
   // Selection
   // ---------------------------------------------------------------------------

   String selectItems(final int window, final String hierarchyName, final String idList,
                      final String mode)
   {
      assertEventThread();
      // A null or blank id list yields an empty list without needing an open hierarchy.
      final List objects = resolveObjects(hierarchyName, idList);
      // Mode none takes no ids, and every other mode needs at least one; these two checks enforce
      // both.
      if (objects.isEmpty() && !"none".equals(mode)) {
         throw new IllegalArgumentException(
            "give ids=<n>,<n> - focus and find-object are what report them");
      }
      if (!objects.isEmpty() && "none".equals(mode)) {
         throw new IllegalArgumentException(
            "mode=none clears the selection, so it takes no ids");
      }

      // Handle 0 is used here only to reach the widget's window.
      final UiWindow mainWindow = reads.widgetAt(window, 0).window();
      final Object selection = mainWindow.selection();
      if (selection == null) {
         throw new IllegalStateException(
            "window " + window + " has no selection - focus reports which widget owns "
            + "one, and set_focus is what makes it the current one");
      }

      host.writeLog("select mode=" + mode
         + (objects.isEmpty() ? "" : " ids=" + idList));

      // The session applies the mode and returns the selected items already rendered as JSON,
      // which is inserted raw.
      final String selected = session().select(selection, objects, mode);

      StringBuilder result = new StringBuilder(1024);
      result.append("{ ");
      Json.stringField(result, true, "mode", mode);
      Json.rawField(result, false, "items", selected);
      // Unlike setFocus, the window number the caller gave is passed straight to describeFocus.
      Json.rawField(result, false, "focus", reads.describeFocus(window, mainWindow));
      result.append(" }");
      return result.toString();
   }


   /**
    * Splits on commas, skips blank parts and trims the rest, so "3, ,7" resolves objects 3 and 7;
    * a part such as "x" throws NumberFormatException, which the connection reports as not a
    * number. A repeated id is resolved twice.
    */
   private List resolveObjects(final String hierarchyName, final String idList)
   {
      if (idList == null || idList.isBlank()) {
         return List.of();
      }
      final Map hierarchies = session().getProperties();
      // Only reached when ids were given, so clearing a selection works with no hierarchy open.
      if (hierarchies.isEmpty()) {
         throw new IllegalStateException("this application has no model object hierarchy open");
      }
      final List result = new ArrayList<>();
      for (final String part : idList.split(",")) {
         if (part.isBlank()) {
            continue;
         }
         result.add(
            AgentDebugReads.findObject(hierarchies, hierarchyName,
               Integer.parseInt(part.trim())));
      }
      return result;
   }


   // ---------------------------------------------------------------------------
   // Projects
   // ---------------------------------------------------------------------------

   ProjectOpener openProject(final String path)
   {
      assertEventThread();
      if (path == null) {
         throw new IllegalArgumentException("give path=< file>, percent encoded if it holds a space");
      }
      final File file = new File(path);
      // isFile is false for a directory as well as for a missing path; a relative path is resolved
      // against the working directory, as the message's absolute path shows.
      if (!file.isFile()) {
         throw new IllegalArgumentException(
            file.getAbsolutePath() + " is not a file - give the absolute path of a project");
      }
      host.writeLog("open " + file.getAbsolutePath());
      // The opener is created before the read so its onOpened method can be handed to the session
      // as the callback, and it is returned to the caller.
      final ProjectOpener opening = new ProjectOpener(file, reads);
      session().readFile(file, opening::onOpened);
      return opening;
   }


   // ---------------------------------------------------------------------------
   // Determinism
   // ---------------------------------------------------------------------------

   String setDeterminism(final String onRaw, final int width, final int height, final int scalePercent)
   {
      assertEventThread();
      final Localizer localizer = session().getApp();
      final List windows = localizer.windows();

      // Without on=..., the state is only read.
      final boolean query = onRaw == null;
      // Only the exact lowercase strings are accepted, so on=TRUE is refused rather than read as
      // false.
      if (!query && !"true".equals(onRaw) && !"false".equals(onRaw)) {
         throw new IllegalArgumentException(
            "give on=true or on=false, or leave it out to read the state");
      }
      // In a query the reported flag is the current one, and nothing is logged or changed.
      final boolean on = query ? localizer.animationsFinishImmediately() : "true".equals(onRaw);
      if (!query) {
         host.writeLog("determinism on=" + on
            + " width=" + width + " height=" + height + " scaling=" + scalePercent);
         localizer.setAnimationsFinishImmediately(on);
      }

      final StringBuilder json = new StringBuilder(1024);

      // Sizes are applied only when turning determinism on with some positive value; e.g. on=true
      // width=0 height=0 scaling=150 still resizes every window with factor 1.5, and a
      // non-positive scaling is passed as 0.
      if (!query && on && (width > 0 || height > 0 || scalePercent > 0)) {
         for (final Object object : windows) {
            final UiWindow window = (UiWindow) object;
            window.setSize(width, height, scalePercent > 0
               ? com.drarovan.base.geom.Scaling.forFactor(scalePercent / 100.0) : 0);
         }
      }

      json.append("{ ");
      Json.field(json, true, "animationsFinishImmediately", on);
      Json.rawField(json, false, "windows", reads.describeWindows());
      // The three caveats are appended by hand as a JSON array of quoted strings.
      json.append(", \"notPinned\": [ ");
      json.append(Json.quote(
         "the window manager can still resize or move a window - this sets a size, it "
         + "does not hold one, so read the sizes above back rather than assuming the "
         + "ones asked for"));
      json.append(", ").append(Json.quote(
         "wall clock time still runs, so anything drawn from it - a playhead while the "
         + "transport is rolling, a meter, a recording length - differs between two runs "
         + "whatever this is set to"));
      json.append(", ").append(Json.quote(
         "nothing here touches the engine, so audio that is playing is not made "
         + "repeatable by it"));
      json.append(" ] }");
      return json.toString();
   }


   // ---------------------------------------------------------------------------
   // Snapshot and close
   // ---------------------------------------------------------------------------

   String snapshot()
   {
      assertEventThread();
      // The host chooses the target file, and the reply reports the file saveFile returns rather
      // than that target.
      final File into = host.newSnapshotFile();
      host.writeLog("snapshot into " + into.getAbsolutePath());
      final File written;
      try {
         written = session().saveFile(into);
      } catch (final IOException e) {
         // The IOException becomes an IllegalStateException carrying the target path and the
         // cause's message.
         throw new IllegalStateException(
            "could not snapshot into " + into.getAbsolutePath() + ": " + e.getMessage());
      }

      StringBuilder json = new StringBuilder(256);
      json.append("{ ");
      Json.stringField(json, true, "snapshot", written.getAbsolutePath());
      // bytes is the length of the written file as read back from disk.
      Json.field(json, false, "bytes", written.length());
      // restoreWith gives the exact open command that reloads this snapshot.
      Json.stringField(json, false, "restoreWith",
         "open path=" + written.getAbsolutePath());
      json.append(" }");
      return json.toString();
   }


   /**
    * The returned Awaitable blocks on the latch, and the countdown is posted to the event thread
    * with asyncExec, so the Awaitable must be awaited off the event thread or it can only time
    * out.
    */
   Awaitable closeProject(final String hierarchyName, final boolean discard)
   {
      assertEventThread();
      host.writeLog("close"
         + (hierarchyName != null ? " " + hierarchyName : "")
         + (discard ? " discard=true" : ""));

      // The answer is built once the close has reported back.
      final CountDownLatch closed = new CountDownLatch(1);
      // One-element arrays let the callbacks store results; the latch orders those writes before
      // the Awaitable reads them.
      final String[] error = new String[1];
      final String[] openAfter = new String[1];

      // The session calls back with a message on failure, or with null on success.
      session().query(hierarchyName, discard, whatWentWrong -> {
         error[0] = whatWentWrong;
         // The open projects are read on the event thread.
         Localizer.eventLoop().asyncExec(() -> {
            openAfter[0] = session().getRecorder().describeProjects();
            closed.countDown();
         });
      });

      return () -> {
         // After 180 seconds without the countdown the wait ends with an IllegalStateException.
         if (!closed.await(180L, TimeUnit.SECONDS)) {
            throw new IllegalStateException(
               "the project was still closing after 180s - closing it modified it, and "
               + "the dialog asking about that blocks the run loop");
         }
         // An error reported by the close callback is raised only once the latch has been
         // released.
         if (error[0] != null) {
            throw new IllegalStateException("could not close the project: " + error[0]);
         }
         final StringBuilder json = new StringBuilder(256);
         json.append("{ ");
         Json.field(json, true, "closed", true);
         Json.rawField(json, false, "openProjects", openAfter[0]);
         json.append(" }");
         return json.toString();
      };
   }


   // ---------------------------------------------------------------------------
   // Controllers
   // ---------------------------------------------------------------------------

   String simulateControllers(final String grep, final boolean connect)
   {
      assertEventThread();
      // The grep value appears in the log only when one was given.
      host.writeLog((connect ? "simulate_controllers" : "simulate_controllers disconnect")
         + (grep != null ? " grep=" + grep : ""));
      // The session's description is returned unchanged as the command's JSON.
      return session().describeFlag(grep, connect);
   }


   // ---------------------------------------------------------------------------
   // MIDI
   // ---------------------------------------------------------------------------

   /** Plays or releases a MIDI note. */
   String playNote(final int key, final int velocity, final boolean off)
   {
      assertEventThread();
      // Keys follow the MIDI range 0 to 127.
      if (key < 0 || key > 127) {
         throw new IllegalArgumentException("key must be a MIDI key, 0 to 127");
      }
      // Velocity 0 is refused, and releasing a note still needs a velocity in range.
      if (velocity < 1 || velocity > 127) {
         throw new IllegalArgumentException("velocity must be 1 to 127");
      }
      host.writeLog("play_note key=" + key + " velocity=" + velocity + (off ? " off" : ""));
      // Velocity is scaled to 0..1, e.g. 127 gives 1.0 and 64 gives about 0.504; the boolean is
      // true for note on.
      session().setParameter(key, velocity / 127.0f, !off);
      StringBuilder json = new StringBuilder(128);
      json.append("{ ");
      Json.field(json, true, "key", key);
      Json.field(json, false, "velocity", velocity);
      Json.field(json, false, "on", !off);
      json.append(" }");
      return json.toString();
   }


   // ---------------------------------------------------------------------------
   // Tracks
   // ---------------------------------------------------------------------------

   /** The master track, or the track with this managed id. */
   private ModelRef resolveTrack(final String hierarchyName, final int trackId, final boolean master)
   {
      // The master track is whatever session().getSelection() returns, and null there is read as
      // no open project.
      if (master) {
         final ModelRef track = session().getSelection();
         if (track == null) {
            throw new IllegalStateException("no project is open, so there is no master track");
         }
         return track;
      }
      // Id 0 is refused unless master was asked for.
      if (trackId == 0) {
         throw new IllegalArgumentException("give track=<managed id>, or master=true");
      }
      return AgentDebugReads.findObject(session().getProperties(), hierarchyName, trackId);
   }


   String insertDevice(final String hierarchyName, final int trackId, final boolean master,
                       final String device, final String presetPath)
   {
      assertEventThread();
      // A null or blank device name is refused before the track is looked up.
      if (device == null || device.isBlank()) {
         throw new IllegalArgumentException("give device=<the name the browser shows>");
      }
      final ModelRef track = resolveTrack(hierarchyName, trackId, master);
      host.writeLog("insert_device " + device + " onto " + track.displayName()
         + (presetPath != null ? " with preset " + presetPath : ""));
      // A preset path becomes a File, or null when none was given, and the session's answer is
      // returned as the JSON.
      return session().exportTo(track, device, presetPath != null ? new File(presetPath) : null);
   }


   String routeInput(final String hierarchyName, final int trackId, final int fromId,
                     final boolean preFader)
   {
      assertEventThread();
      // Both ids must be nonzero; master is not offered here, so neither end can be the master
      // track.
      if (trackId == 0 || fromId == 0) {
         throw new IllegalArgumentException(
            "give track=<managed id> and from=<managed id of the source track>");
      }
      final ModelRef track = resolveTrack(hierarchyName, trackId, false);
      final ModelRef source = resolveTrack(hierarchyName, fromId, false);
      host.writeLog("route_input " + track.displayName() + " from " + source.displayName()
         + (preFader ? " pre-fader" : " post-fader"));
      // The session's answer is returned as it stands.
      return session().compare(track, source, preFader);
   }


   // ---------------------------------------------------------------------------
   // Document
   // ---------------------------------------------------------------------------

   /** Sets one attribute of a model object from its text form. */
   String setAttribute(final String hierarchyName, final int id,
                       final String attributeName, final String raw)
   {
      assertEventThread();
      // raw may be empty, as for a string attribute, but never null.
      if (attributeName == null || raw == null) {
         throw new IllegalArgumentException("give id=<managed id> member=<attribute name> value=<text>");
      }
      final Map hierarchies = session().getProperties();
      final ModelRef object = AgentDebugReads.findObject(hierarchies, hierarchyName, id);
      final AttributeDefinition attribute =
         object.getDescriptor().findAttribute(attributeName);
      // An unknown attribute name is reported together with the descriptor name and the command
      // that lists the attributes.
      if (attribute == null) {
         throw new IllegalArgumentException("no attribute " + attributeName
            + " on " + object.getDescriptor().getName()
            + " - `document id=" + id + " values=all` lists them");
      }

      // Parsing comes before the log and the write, so a malformed value changes nothing.
      final Object value = parseValue(attribute, attributeName, raw);
      host.writeLog("set " + object.getDescriptor().getName() + "#" + id
         + "." + attributeName + " = " + raw);

      // The write runs through the session under the label "Set <name>".
      try {
         // An UnsupportedOperationException from the write is reported as an IllegalStateException
         // naming the attribute.
         session().runOn(object, "Set " + attributeName,
            () -> attribute.set(object, value));
      } catch (final UnsupportedOperationException e) {
         throw new IllegalStateException(attributeName + " cannot be set: " + e.getMessage());
      }

      StringBuilder json = new StringBuilder(256);
      json.append("{ ");
      Json.rawField(json, true, "id", Long.toString(id));
      Json.stringField(json, false, "member", attributeName);
      // The value is read back after the write, so the reply shows what the attribute now holds
      // rather than the text that was sent.
      Json.stringField(json, false, "value", String.valueOf(attribute.get(object)));
      json.append(" }");
      return json.toString();
   }


   /** The value an attribute expects, parsed from the text the caller typed. */
   public static Object parseValue(final AttributeDefinition attribute,
                                   final String attributeName, final String raw)
   {
      // Types are tested in order and the first match wins; a NumberFormatException from any
      // branch, parseBoolean included, is rewritten, e.g. "abc" for an int attribute gives "abc is
      // not a int".
      try {
         if (attribute instanceof DoubleAttributeDefinition) {
            return Double.parseDouble(raw);
         }
         if (attribute instanceof FloatAttributeDefinition) {
            return Float.parseFloat(raw);
         }
         if (attribute instanceof IntAttributeDefinition) {
            return Integer.parseInt(raw);
         }
         if (attribute instanceof LongAttributeDefinition) {
            return Long.parseLong(raw);
         }
         if (attribute instanceof BooleanParameter2) {
            return parseBoolean(raw);
         }
         if (attribute instanceof StringParameter) {
            return raw;
         }
         if (attribute instanceof EnumSetting e) {
            final Object value =
               e.enumType().parse(raw);
            // A null from the enum type's parse is taken to mean the text names none of its
            // values.
            if (value == null) {
               throw new IllegalArgumentException(raw + " is not a value of " + attributeName);
            }
            return value;
         }
      } catch (final NumberFormatException ignored) {
         // Report the expected type rather than the parser's message.
         throw new IllegalArgumentException(raw + " is not a "
            + attribute.getClass().getSimpleName()
                       .replace("AttributeDefinition", "").toLowerCase(Locale.ROOT));
      }
      // Reached when the attribute matches none of the types above.
      throw new IllegalArgumentException(attributeName + " is a "
         + attribute.getClass().getSimpleName()
         + ", which this write does not know how to parse - numbers, booleans, strings and enums only");
   }


   private static boolean parseBoolean(final String raw)
   {
      // Matching ignores case under the root locale, so "Yes" gives true; any other text, such as
      // "2", throws NumberFormatException so that parseValue reports the expected type.
      return switch (raw.toLowerCase(Locale.ROOT)) {
         case "true", "on", "yes", "1" -> true;
         case "false", "off", "no", "0" -> false;
         default -> throw new NumberFormatException(raw);
      };
   }


   // ---------------------------------------------------------------------------
   // Undo
   // ---------------------------------------------------------------------------

   String undoOrRedo(final String hierarchyName, final boolean redo)
   {
      assertEventThread();
      // undoManagerFor throws when no hierarchy is open or it has no undo manager, so undo is
      // non-null past this point.
      final UndoHelper undo = undoManagerFor(hierarchyName);

      // A suspended manager is refused before availability is checked.
      if (!undo.isEnabled()) {
         throw new IllegalStateException(
            "this document is not allowing undo or redo at the moment - something has "
            + "it suspended");
      }

      final boolean available = redo ? undo.canRedo() : undo.canUndo();
      if (!available) {
         throw new IllegalStateException("there is nothing to " + (redo ? "redo" : "undo"));
      }

      final UndoHistory history = undo.history();
      // The label is taken before the step runs, because afterwards it names the step after it.
      final String next = redo ? history.redoLabel() : history.undoLabel();

      host.writeLog((redo ? "redo " : "undo ") + next);
      if (redo) {
         undo.redo();
      } else {
         undo.undo();
      }

      // The history is read again so that the reply shows the labels after the step.
      final UndoHistory after = undo.history();

      StringBuilder json = new StringBuilder(512);
      json.append("{ ");
      Json.stringField(json, true, redo ? "redone" : "undone", next);
      Json.field(json, false, "canUndo", undo.canUndo());
      Json.field(json, false, "canRedo", undo.canRedo());
      Json.stringField(json, false, "undo", after.undoLabel());
      Json.stringField(json, false, "redo", after.redoLabel());
      json.append(" }");
      return json.toString();
   }


   // ---------------------------------------------------------------------------
   // Quit
   // ---------------------------------------------------------------------------

   String quit(final boolean discard)
   {
      assertEventThread();
      final ProjectState state = session().getRecorder();

      // Recording is checked first, so it is refused even when discard is true.
      if (state.isRecording()) {
         throw new IllegalStateException(
            "a project is recording, and a recording project is not closed - stop the "
            + "transport first");
      }

      // Unsaved changes block the command unless discard is true.
      if (state.hasUnsavedChanges() && !discard) {
         throw new IllegalStateException(
            "a project has unsaved changes, and this is routinely somebody's own "
            + "session - save it, or pass discard=true to lose those changes");
      }

      host.writeLog("quit" + (discard ? " discard=true" : ""));

      StringBuilder json = new StringBuilder(512);
      json.append("{ ");
      Json.field(json, true, "quitting", true);
      // True only when changes are actually being discarded, not merely because discard was
      // passed.
      Json.field(json, false, "discardingUnsavedChanges", discard && state.hasUnsavedChanges());
      Json.rawField(json, false, "projects", state.describeProjects());
      json.append(" }");
      return json.toString();
   }


   void setAutoSave(final boolean on)
   {
      assertEventThread();
      // The session's setEnabled receives the auto-save flag unchanged.
      session().setEnabled(on);
   }


   // ---------------------------------------------------------------------------
   // Actions
   // ---------------------------------------------------------------------------

   /** The action with this id - exact, or up to ten ids containing it named on a miss. */
   private UiAction findAction(final String id)
   {
      final List actions =
         session().getApp().actions();
      final List closeMisses = new ArrayList<>();
      final String wanted = id.toLowerCase(Locale.ROOT);
      for (final UiAction action : (List<UiAction>) actions) {
         // An exact, case-sensitive match returns at once, ending the scan.
         if (action.id().equals(id)) {
            return action;
         }
         // Up to ten ids that contain the request, ignoring case, are collected from the actions
         // scanned so far for the error message; e.g. "copy" could suggest "edit.Copy".
         if (closeMisses.size() < 10
            && action.id().toLowerCase(Locale.ROOT).contains(wanted)) {
            closeMisses.add(action.id());
         }
      }
      throw new IllegalArgumentException(
         "no action with id " + id
         + (closeMisses.isEmpty() ? " - inventory actions lists them"
                                  : " - did you mean " + String.join(", ", closeMisses)));
   }


   /** The undo manager of the named hierarchy, or of the first one. */
   private UndoHelper undoManagerFor(final String hierarchyName)
   {
      final Map hierarchies = session().getProperties();
      if (hierarchies.isEmpty()) {
         throw new IllegalStateException("this application has no model object hierarchy open");
      }

      // findObject is asked for id 0 in the named hierarchy, or in the first when the name is
      // null, and the result is cast to ModelObject for UndoHelper.of.
      final UndoHelper undo = UndoHelper.of(
         (ModelObject) AgentDebugReads.findObject(hierarchies, hierarchyName, 0));

      if (undo == null) {
         throw new IllegalStateException(
            "the " + (hierarchyName != null ? hierarchyName : "first")
            + " hierarchy has no undo manager - the engine, the preferences, the "
            + "library and the theme have none");
      }
      return undo;
   }

   /** The document's undo manager, or null when no hierarchy is open. */
   UndoHelper undoManager()
   {
      // Returns null when no hierarchy is open, and UndoHelper.of may return null as well;
      // undoLabel and invokeAction both allow for it.
      final Map hierarchies = session().getProperties();
      return hierarchies.isEmpty() ? null
         : UndoHelper.of(
            (ModelObject) AgentDebugReads.findObject(hierarchies, null, 0));
   }

   /** The next undo label, or empty without an undo manager. */
   static String undoLabel(final UndoHelper undo)
   {
      // Gives an empty string when there is no manager.
      return undo != null ? undo.history().undoLabel() : "";
   }


   private DebugHost session()
   {
      // Reads the session through the host on each call rather than caching it.
      return host.getHost();
   }

   private static void assertEventThread()
   {
      // Commands run on the event thread.
      assert FloatAgentDebugModule.check(Localizer.eventLoop().isEventDispatchThread());
   }
}
