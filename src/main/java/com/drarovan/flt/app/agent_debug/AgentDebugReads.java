/*
 * Builds the JSON answers to the reading commands by hand, from the log, the process, the windows
 * and their widget trees, the panels, the actions and the model hierarchies. Widgets are addressed
 * by a window index and a handle from the server's object id registry, where handle 0 means the
 * window's root widget. Model objects are addressed by a hierarchy name and a managed id, where id
 * 0 means the hierarchy's root. Every lookup goes through windowAt, widgetAt or the static
 * findObject, and these throw with a hint to the caller instead of returning null. In every Json
 * field call, the boolean is true only for the first field of an object, so that no comma comes
 * before it.
 */
package com.drarovan.flt.app.agent_debug;

import com.drarovan.base.geom.Orientation;
import com.drarovan.ramona.core.Controller;
import com.drarovan.ramona.core.DocumentTree;
import com.drarovan.ramona.core.ModelRef;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import unnamed.ApplicationLog;
import unnamed.BaseObject;
import unnamed.InspectorPanel;
import unnamed.Json;
import unnamed.ListDescriber;
import unnamed.ScrollSlider;
import unnamed.TimelineView;
import unnamed.UiAction;
import unnamed.UiWindow;

/**
 * The reading commands: the log, this instance, its windows and widgets, and its model hierarchies.
 */
final class AgentDebugReads {

    private final AgentDebugServer server;
    /**
     * Taken when this object is built, so ping's uptimeMs counts from then and not from the start
     * of the process.
     */
    private final long startTime = System.currentTimeMillis();

    AgentDebugReads(AgentDebugServer server) {
        this.server = server;
    }

    private DebugHost host() {
        return server.getHost();
    }

    // --- bookkeeping ---------------------------------------------------------------------------

    /** The last lines of this run's log, optionally only those holding grep, or only those after the last mark. */
    String tailLog(int lines, String grep, boolean sinceMark) {
        // This is checked before the log is read, so lines=0 fails even when the log is empty.
        if (lines < 1) {
            throw new IllegalArgumentException("lines must be at least 1");
        }
        List<String> log = ApplicationLog.lines();
        if (sinceMark) {
            final String mark = server.getMark();
            if (mark == null) {
                throw new IllegalStateException("there is no mark yet - send mark first");
            }
            // Scans from the newest line back and stops at the first hit, so the latest line
            // holding the mark wins. Only the lines after it are kept, not the mark line itself. A
            // mark that is no longer found anywhere in the log leaves no lines, rather than the
            // whole log.
            int at = -1;
            for (int i = log.size() - 1; i >= 0 && at < 0; i--) {
                if (log.get(i).contains(mark)) {
                    at = i;
                }
            }
            log = at < 0 ? List.of() : log.subList(at + 1, log.size());
        }
        // grep is a plain, case-sensitive substring test, and null keeps every line. It runs after
        // the mark cut, so matched counts only the lines after the mark.
        final List<String> matching = new ArrayList<>();
        for (String line : log) {
            if (grep == null || line.contains(grep)) {
                matching.add(line);
            }
        }
        // Keeps the newest matches. With 10 matches and lines=3, first is 7 and indices 7 to 9 are
        // reported. With 2 matches and lines=3, first is 0 and both are reported.
        final int first = Math.max(0, matching.size() - lines);
        final StringBuilder json = new StringBuilder(4096).append("{ ");
        // file is null when ApplicationLog has no log file; the lines come from
        // ApplicationLog.lines() either way.
        Json.stringField(json, true, "file", ApplicationLog.getLogFile() != null ? ApplicationLog.getLogFile().getAbsolutePath() : null);
        Json.field(json, false, "matched", matching.size());
        Json.field(json, false, "reported", matching.size() - first);
        json.append(", \"lines\": [");
        for (int i = first; i < matching.size(); i++) {
            json.append(i > first ? ", " : " ").append(Json.quote(matching.get(i)));
        }
        return json.append(" ] }").toString();
    }

    String mark() {
        final StringBuilder json = new StringBuilder(128).append("{ ");
        // A later tailLog with sinceMark reads this string back through server.getMark() and
        // searches the log lines for it as a substring.
        Json.stringField(json, true, "mark", server.nextMark());
        return json.append(" }").toString();
    }

    /** Which instance this is, and where it runs from. */
    String ping() {
        final StringBuilder json = new StringBuilder(512).append("{ ");
        Json.field(json, true, "pid", ProcessHandle.current().pid());
        Json.stringField(json, false, "build", host().getBuildId());
        Json.field(json, false, "port", server.getPort());
        Json.field(json, false, "uptimeMs", System.currentTimeMillis() - startTime);
        Json.stringField(json, false, "dataDir", host().getDataDir() != null ? host().getDataDir().getAbsolutePath() : null);
        Json.stringField(json, false, "tempDir", host().getTempDir().getAbsolutePath());
        Json.stringField(json, false, "workingDir", System.getProperty("user.dir"));
        Json.stringField(json, false, "java", Runtime.version().toString());
        // Only the simple class name of the display in use is reported, which tells which Display
        // implementation runs.
        Json.stringField(json, false, "display", host().getApp().getDisplay().getClass().getSimpleName());
        Json.field(json, false, "windows", host().getApp().windows().size());
        // Counts the same host().getProperties() map that document and findObject resolve
        // hierarchy names against.
        Json.field(json, false, "hierarchies", host().getProperties().size());
        return json.append(" }").toString();
    }

    // --- windows and widgets -------------------------------------------------------------------

    UiWindow windowAt(int window, int handle) {
        // Indexes the application's window list by position, so an index may name a different
        // window after windows open or close.
        final List<UiWindow> windows = host().getApp().windows();
        if (window < 0 || window >= windows.size()) {
            // With one window the message reads "there is 1"; with none it also says that this
            // display shows none.
            throw new IllegalArgumentException("no window " + window + " - there " + (windows.size() == 1 ? "is 1" : "are " + windows.size())
                    + (windows.isEmpty() ? ", since this display shows none" : ""));
        }
        return windows.get(window);
    }

    /** Whether the window is still among the application's windows. */
    boolean windowsContain(UiWindow window) {
        // Compared against the current window list, so a window that was disposed reads false;
        // InputSimulator.key uses this for windowOpen.
        return host().getApp().windows().contains(window);
    }

    BaseObject rootWidget(int window) {
        // Hit testing in InputSimulator starts from this widget.
        return windowAt(window, 0).rootWidget();
    }

    /** The widget with this handle in this window; 0 is the window's root widget. */
    BaseObject widgetAt(int window, int handle) {
        // The window index is checked first, so a bad window fails before the handle is looked up.
        final UiWindow uiWindow = windowAt(window, handle);
        if (handle == 0) {
            return uiWindow.rootWidget();
        }
        // Handles resolve through the server's object id registry. A handle whose widget belongs
        // to another window is rejected just like an unknown one, so a handle is only valid
        // together with its own window index.
        final BaseObject widget = server.getObjectIds().getObject(handle);
        if (widget == null || widget.window() != uiWindow) {
            throw new IllegalArgumentException("no widget " + handle + " in window " + window + " - handles come from tree and find, and go when their widget does");
        }
        return widget;
    }

    String describe(BaseObject widget) {
        final StringBuilder json = new StringBuilder(256).append("{ ");
        // The handle is whatever the registry gives this widget; tree and find report it, and
        // widgetAt takes it back.
        Json.field(json, true, "handle", server.getObjectIds().idOf(widget));
        Json.stringField(json, false, "class", widget.getClass().getSimpleName());
        Json.field(json, false, "visible", widget.isVisible());
        Json.field(json, false, "x", widget.getX());
        Json.field(json, false, "y", widget.getY());
        Json.field(json, false, "width", widget.getWidth());
        Json.field(json, false, "height", widget.getHeight());
        return json.append(" }").toString();
    }

    String describeFocus(int index, UiWindow window) {
        // The focus owner may be null, and then owner is written as a raw JSON null literal.
        final BaseObject owner = window.focusOwner();
        final StringBuilder json = new StringBuilder(256).append("{ ");
        Json.field(json, true, "window", index);
        Json.stringField(json, false, "state", String.valueOf(window.focusState()));
        Json.rawField(json, false, "owner", owner != null ? describe(owner) : "null");
        // Only the selection's class name is reported, never its content.
        final Object selection = window.selection();
        Json.stringField(json, false, "selectionKind", selection != null ? selection.getClass().getSimpleName() : null);
        return json.append(" }").toString();
    }

    String describeWindows() {
        final List<UiWindow> windows = host().getApp().windows();
        final StringBuilder json = new StringBuilder(256).append("[");
        // The index i here is the same window number that windowAt and every other command take.
        for (int i = 0; i < windows.size(); i++) {
            json.append(i > 0 ? ", " : " ").append("{ ");
            Json.field(json, true, "window", i);
            Json.stringField(json, false, "title", windows.get(i).title());
            Json.field(json, false, "width", windows.get(i).width());
            Json.field(json, false, "height", windows.get(i).height());
            json.append(" }");
        }
        return json.append(" ]").toString();
    }

    String focus() {
        final List<UiWindow> windows = host().getApp().windows();
        final StringBuilder json = new StringBuilder(512).append("{ ");
        json.append("\"windows\": [");
        for (int i = 0; i < windows.size(); i++) {
            json.append(i > 0 ? ", " : " ").append(describeFocus(i, windows.get(i)));
        }
        return json.append(" ] }").toString();
    }

    /** The inspector panel and what it shows: the selected objects, or that nothing is selected. */
    String inspector() {
        // panelOf returns a plain BaseObject, so a panel named inspector that is not an
        // InspectorPanel fails here with a ClassCastException.
        final InspectorPanel panel = (InspectorPanel) panelOf("inspector");
        final List<String> shown = panel.shown();
        final StringBuilder json = new StringBuilder(1024).append("{ ");
        Json.rawField(json, true, "panel", describe(panel));
        Json.field(json, false, "selected", shown.size());
        if (shown.isEmpty()) {
            Json.stringField(json, false, "shows", "nothing is selected");
        } else {
            // The strings from shown() are joined in raw, so each must already be a JSON value.
            Json.rawField(json, false, "shows", "[ " + String.join(", ", shown) + " ]");
        }
        return json.append(" }").toString();
    }

    /**
     * The timeline panel, the first and last beat it shows, its zoom (beats per pixel), its grid
     * (beats between lines) and whether edits snap to it.
     */
    String timeline() {
        final TimelineView panel = (TimelineView) panelOf("timeline");
        // Beats are read off the horizontal slider, which maps pixel positions to beat values.
        final ScrollSlider slider = panel.getSlider(Orientation.HORIZONTAL);
        final StringBuilder json = new StringBuilder(512).append("{ ");
        Json.rawField(json, true, "panel", describe(panel));
        // The left edge is the slider offset and the right edge is offset plus the panel width in
        // pixels; both are converted to beats through positionToValue.
        Json.field(json, false, "firstBeat", slider.positionToValue(slider.getOffset()));
        Json.field(json, false, "lastBeat", slider.positionToValue(slider.getOffset() + panel.getWidth()));
        Json.field(json, false, "zoom", slider.getZoom());
        Json.field(json, false, "grid", panel.getGrid().getSettings().getSpacing());
        Json.field(json, false, "snap", panel.getGrid().getSettings().isEnabled());
        return json.append(" }").toString();
    }

    /**
     * Windows are searched in list order and the first one holding a panel of this name wins, so
     * with two project windows the panel of the first is reported.
     */
    private BaseObject panelOf(String name) {
        for (UiWindow window : host().getApp().windows()) {
            final BaseObject panel = window.panelNamed(name);
            if (panel != null) {
                return panel;
            }
        }
        throw new IllegalStateException("no window shows the " + name + " - each project window has one: open a project first");
    }

    String tree(int window, int handle, int depth) {
        final StringBuilder json = new StringBuilder(4096);
        // A negative depth is clamped to 0, which gives just the starting widget and its
        // childCount.
        appendTree(json, widgetAt(window, handle), Math.max(0, depth));
        return json.toString();
    }

    private void appendTree(StringBuilder json, BaseObject widget, int depth) {
        final String described = describe(widget);
        // describe always ends its object with " }"; cutting those two characters reopens the
        // object so that children or childCount can be appended before it is closed again.
        json.append(described, 0, described.length() - 2);
        final List<BaseObject> children = widget.children();
        // Each level down spends one unit of depth. With depth 1 the start widget lists its
        // children, and each child shows only childCount instead of its own children.
        if (depth > 0) {
            json.append(", \"children\": [");
            for (int i = 0; i < children.size(); i++) {
                json.append(i > 0 ? ", " : " ");
                appendTree(json, children.get(i), depth - 1);
            }
            json.append(" ]");
        } else {
            Json.field(json, false, "childCount", children.size());
        }
        json.append(" }");
    }

    String find(int window, int handle, String className, String text, int limit) {
        final List<BaseObject> found = new ArrayList<>();
        // The search starts at widgetAt(window, handle), so handle 0 searches the whole window.
        collect(widgetAt(window, handle), className, text, limit, found);
        final StringBuilder json = new StringBuilder(1024).append("{ ");
        Json.field(json, true, "found", found.size());
        json.append(", \"widgets\": [");
        for (int i = 0; i < found.size(); i++) {
            json.append(i > 0 ? ", " : " ").append(describe(found.get(i)));
        }
        return json.append(" ] }").toString();
    }

    private static void collect(BaseObject widget, String className, String text, int limit, List<BaseObject> found) {
        // Checked on entry, so the walk stops adding once the limit is reached, and a limit of 0
        // or less finds nothing.
        if (found.size() >= limit) {
            return;
        }
        // className is a substring of the simple class name and text is a substring of the
        // widget's toString; a null test matches everything, so with both null every widget is
        // found in pre-order up to the limit.
        if ((className == null || widget.getClass().getSimpleName().contains(className))
                && (text == null || String.valueOf(widget).contains(text))) {
            found.add(widget);
        }
        for (BaseObject child : widget.children()) {
            collect(child, className, text, limit, found);
        }
    }

    String actions(int window, int handle, String grep, int limit) {
        // With handle 0 the walk starts from the focused widget, not from the root widget as it
        // does in tree and find.
        final BaseObject from = handle != 0 ? widgetAt(window, handle) : windowAt(window, 0).focusOwner();
        if (from == null) {
            throw new IllegalStateException("window " + window + " has no focused widget - give handle=<n>");
        }
        final StringBuilder json = new StringBuilder(1024).append("{ \"actions\": [");
        int reported = 0;
        for (UiAction action : host().getApp().actions()) {
            // Both sides are lower-cased, so grep is case-insensitive. The limit counts only
            // reported actions, and once it is reached the remaining actions are skipped without
            // being traced.
            if (reported < limit && (grep == null || action.id().toLowerCase(Locale.ROOT).contains(grep.toLowerCase(Locale.ROOT)))) {
                // Actions that neither the start widget nor any of its owners installs give null
                // and are left out of the list.
                final ActionTrace trace = traceAction(from, action);
                if (trace != null) {
                    json.append(reported++ > 0 ? ", " : " ").append("{ ");
                    Json.stringField(json, true, "id", action.id());
                    Json.stringField(json, false, "name", action.name());
                    Json.rawField(json, false, "installedBy", describe(trace.installedBy()));
                    // wouldRun is true only when the action was found and is enabled; otherwise
                    // whyNot carries the reason.
                    Json.field(json, false, "wouldRun", trace.whyNotRun() == null);
                    if (trace.whyNotRun() != null) {
                        Json.stringField(json, false, "whyNot", trace.whyNotRun());
                    }
                    json.append(" }");
                }
            }
        }
        return json.append(" ] }").toString();
    }

    /** What invoking the action at this widget would reach, walking up its owners; null when none installs it. */
    ActionTrace traceAction(BaseObject target, UiAction action) {
        // Walks the owner chain upward, so the nearest widget that installs the action is reported
        // as installedBy.
        for (BaseObject focus = target; focus != null; focus = focus.getOwner()) {
            if (action.isInstalledOn(focus)) {
                final BaseObject installedBy = focus;
                // Enablement is only checked once an installer is found, so a disabled action is
                // still reported, with a reason.
                final String whyNot = action.isEnabled() ? null : "found, but disabled";
                return new ActionTrace() {
                    @Override
                    public String whyNotRun() {
                        return whyNot;
                    }

                    @Override
                    public BaseObject installedBy() {
                        return installedBy;
                    }
                };
            }
        }
        return null;
    }

    String screenshot(int window, int handle) {
        final BaseObject widget = widgetAt(window, handle);
        // The server chooses the file; the widget's own window writes only that widget into it.
        final java.io.File file = server.newScreenshotFile();
        widget.window().writeScreenshot(widget, file);
        final StringBuilder json = new StringBuilder(256).append("{ ");
        Json.stringField(json, true, "file", file.getAbsolutePath());
        // File.length() gives 0 when the file does not exist, so bytes=0 means nothing was
        // written.
        Json.field(json, false, "bytes", file.length());
        return json.append(" }").toString();
    }

    String inventory(String what) {
        final List<String> names = new ArrayList<>();
        // A null what makes the String switch throw a NullPointerException; any other unknown
        // value gets the IllegalArgumentException below.
        switch (what) {
            case "actions" -> host().getApp().actions().forEach(action -> names.add(action.id()));
            // Gives one entry per window that has a selection, so two windows with the same kind
            // of selection give the name twice.
            case "selection_kinds" -> host().getApp().windows().forEach(window -> {
                if (window.selection() != null) {
                    names.add(window.selection().getClass().getSimpleName());
                }
            });
            default -> throw new IllegalArgumentException("what is actions or selection_kinds, not " + what);
        }
        final StringBuilder json = new StringBuilder(1024).append("{ ");
        Json.stringField(json, true, "what", what);
        Json.field(json, false, "count", names.size());
        json.append(", \"names\": [");
        for (int i = 0; i < names.size(); i++) {
            json.append(i > 0 ? ", " : " ").append(Json.quote(names.get(i)));
        }
        return json.append(" ] }").toString();
    }

    // --- model hierarchies ---------------------------------------------------------------------

    /** The object with this managed id in the named hierarchy, or in the first; 0 is the hierarchy's root. */
    static ModelRef findObject(Map hierarchies, String root, int id) {
        // Checked first, so an empty map fails before root or id are looked at.
        if (hierarchies.isEmpty()) {
            throw new IllegalStateException("this application has no model object hierarchy open");
        }
        // With no root name, the first value in the map's iteration order is used, which is the
        // first name that listHierarchies prints.
        final Object top = root != null ? hierarchies.get(root) : hierarchies.values().iterator().next();
        // An unknown name makes get return null, which fails the pattern and lists the names that
        // do exist.
        if (!(top instanceof ModelRef rootObject)) {
            throw new IllegalArgumentException("no hierarchy " + root + " - there are " + String.join(", ", hierarchies.keySet()));
        }
        // Id 0 returns the root without consulting the registered tree.
        if (id == 0) {
            return rootObject;
        }
        final DocumentTree tree = rootObject.getRegisteredTree();
        // A root with no registered tree has no objects to find by id, so every id other than 0
        // fails below.
        final Controller found = tree != null ? tree.nodeById(id) : null;
        // The id is looked up in the root's registered tree, and the node must also be a ModelRef
        // that ListDescriber.holds accepts for the chosen root. Otherwise it is reported as absent
        // from this hierarchy.
        if (!(found instanceof ModelRef object) || !ListDescriber.holds(rootObject, object)) {
            throw new IllegalArgumentException("no object " + id + " in " + (root != null ? root : "the first hierarchy")
                    + " - document and find_object report the ids");
        }
        return object;
    }

    /** The hierarchies, or one subtree of one of them. */
    String document(String root, int id, int depth, String values) {
        // values is checked before anything else, so a bad value fails even when only the names
        // would be listed.
        if (!List.of("changed", "all", "none").contains(values)) {
            throw new IllegalArgumentException("values is changed, all or none, not " + values);
        }
        final Map hierarchies = host().getProperties();
        // With both defaults only the hierarchy names come back; depth and values shape only the
        // description of a subtree.
        if (root == null && id == 0) {
            return listHierarchies(root, id, depth, values);
        }
        // depth and values go to describeWith as one list, and values also goes as its own
        // argument.
        return host().describeWith(findObject(hierarchies, root, id), List.of(depth, values), values);
    }

    /** The names of the hierarchies there are. */
    String listHierarchies(String root, int id, int depth, String values) {
        final StringBuilder json = new StringBuilder(256).append("[");
        boolean first = true;
        // Keys are listed in the map's iteration order, the same order that findObject uses to
        // choose the first hierarchy.
        for (Object name : host().getProperties().keySet()) {
            json.append(first ? " " : ", ").append(Json.quote(String.valueOf(name)));
            first = false;
        }
        return json.append(" ]").toString();
    }

    String findObject(String root, int id, String className, int limit) {
        // Unlike the widget find, there is no match-all here: a class part is required.
        if (className == null) {
            throw new IllegalArgumentException("give class=<part of a class name>");
        }
        final ModelRef start = findObject(host().getProperties(), root, id);
        final List<ModelRef> found = new ArrayList<>();
        // Only objects below start are tested; start itself is never among the results.
        collect(start, className, limit, found);
        final StringBuilder json = new StringBuilder(1024).append("{ ");
        Json.field(json, true, "found", found.size());
        json.append(", \"objects\": [");
        for (int i = 0; i < found.size(); i++) {
            // Each object found is described by the host, not by this class's describe.
            json.append(i > 0 ? ", " : " ").append(host().describe(found.get(i)));
        }
        return json.append(" ] }").toString();
    }

    /** The objects below start, depth first, whose class name holds className. */
    private static void collect(ModelRef start, String className, int limit, List<ModelRef> found) {
        // The limit is checked before each child, so the walk ends as soon as it is reached. The
        // match is on the descriptor's name, not on the Java class.
        for (ModelRef object : ListDescriber.childrenOf(start)) {
            if (found.size() >= limit) {
                return;
            }
            if (object.getDescriptor().getName().contains(className)) {
                found.add(object);
            }
            collect(object, className, limit, found);
        }
    }

    String clip(String root, int id, int maxNotes) {
        // Id 0 would resolve to the hierarchy root rather than to a clip, so it is refused.
        if (id == 0) {
            throw new IllegalArgumentException("give id=<the clip's managed id>");
        }
        return host().describeTrack(findObject(host().getProperties(), root, id), maxNotes);
    }

    String recorders() {
        // The host's summary is passed through as it is; only a null summary becomes an error.
        final String summary = host().getSummary();
        if (summary == null) {
            throw new IllegalStateException("no project is open, so nothing records");
        }
        return summary;
    }

    String watch(String root, int id, String member, String className) {
        // The object is resolved like every other model lookup; from here on the server's watch
        // registry holds the watch and shapes the reply.
        final ModelRef object = findObject(host().getProperties(), root, id);
        return server.getWatchRegistry().addWatch(object, member, className);
    }
}
