/*
 * Turns debug commands into synthetic pointer, key, text and wheel input by calling widget,
 * gesture and text-session methods directly, without going through the toolkit's event queue.
 * Every pointer command resolves its point in window coordinates through pointIn and finds the
 * target by hit testing down from the root widget. press records the pressed widget, any pane
 * container being dragged and any gesture; pointerMoved forwards drags to them; release finishes
 * and clears them. These fields carry state between calls, so a press must always be matched by a
 * release, which click and drag each do within one call. After a release or a key, a window whose
 * root dialog has closed is disposed.
 */
package com.drarovan.flt.app.agent_debug;

import com.drarovan.base.geom.Orientation;
import com.drarovan.windowing_system.Display;
import com.drarovan.windowing_system.TextInputSession;

import java.util.List;
import java.util.Locale;

import unnamed.AbstractDialog;
import unnamed.AbstractGesture;
import unnamed.BaseObject;
import unnamed.ButtonBuilder;
import unnamed.DialogButton;
import unnamed.DragEvent;
import unnamed.Json;
import unnamed.KeyBindings;
import unnamed.ListView;
import unnamed.ModifierKeys;
import unnamed.MouseWheelEvent;
import unnamed.PaneContainer;
import unnamed.PressEvent;
import unnamed.ReleaseEvent;
import unnamed.ScrollUnit;
import unnamed.ScrollableView;
import unnamed.TextField;
import unnamed.UiWindow;
import unnamed.Window;

/**
 * Synthetic input: pointer moves, clicks, drags, keys, typed text and the wheel, delivered into the
 * window's own widget tree as the toolkit delivers input: the widget under the point takes the
 * press, the drag and the release, the focused widget and its owners take keys, the text input
 * session takes typed text, and the scrollable view under the point takes the wheel.
 */
final class InputSimulator {

    private final AgentDebugServer server;
    private final AgentDebugReads reads;
    private final AgentCommands2 commands;
    /** The widget a press went to, until the release; and the pane container dragging from it. */
    private BaseObject pressed;
    private PaneContainer dragging;
    /** The widget whose gesture takes the press under way, the gesture, and whether it was dragged. */
    private BaseObject gestureWidget;
    private AbstractGesture gesture;
    private boolean gestureDragged;

    InputSimulator(AgentDebugServer server, AgentDebugReads reads, AgentCommands2 commands) {
        this.server = server;
        this.reads = reads;
        this.commands = commands;
    }

    /**
     * move only forwards the point while a press is under way; with nothing pressed it just
     * hit-tests and reports the widget under the point.
     */
    String move(int window, int handle, int x, int y, String modifiers) {
        checkModifiers(modifiers);
        final int[] at = pointIn(window, handle, x, y);
        server.writeLog("move to " + at[0] + "," + at[1]);
        pointerMoved(window, at);
        return pointJson(window, at, hit(window, at));
    }

    String click(int window, int handle, int x, int y, String button, int count, String modifiers) {
        if (count < 1 || count > 3) {
            throw new IllegalArgumentException("count is 1, 2 or 3");
        }
        checkButton(button);
        checkModifiers(modifiers);
        final int[] at = pointIn(window, handle, x, y);
        server.writeLog("click " + button + " x" + count + " at " + at[0] + "," + at[1]);
        // The target is taken before any press, so the report names the widget that was under the
        // point before the clicks could change the tree.
        final BaseObject target = hit(window, at);
        // Each of the count rounds is a full press and release at the same point, with no pause
        // between them.
        for (int i = 0; i < count; i++) {
            press(window, at, button, modifiers);
            release(window, at);
        }
        return pointJson(window, at, target);
    }

    String drag(int window, int handle, int x, int y, int dx, int dy, int toHandle, int toX, int toY, int steps,
            int stepMs, int holdMs, String button, String modifiers) {
        if (steps < 1) {
            throw new IllegalArgumentException("steps must be at least 1");
        }
        checkButton(button);
        checkModifiers(modifiers);
        final int[] from = pointIn(window, handle, x, y);
        // With toHandle 0 the end point is offset by dx, dy from the start; otherwise it is a
        // point in the other widget, and dx, dy are not used.
        final int[] to = toHandle != 0 ? pointIn(window, toHandle, toX, toY) : new int[] { from[0] + dx, from[1] + dy };
        server.writeLog("drag from " + from[0] + "," + from[1] + " to " + to[0] + "," + to[1]);
        final BaseObject target = hit(window, from);
        press(window, from, button, modifiers);
        for (int i = 1; i <= steps; i++) {
            pause(stepMs);
            // Steps are linear with integer division, and the last one lands exactly on the end
            // point. From 0,0 to 10,0 with 3 steps the moves go to 3, 6 and 10.
            pointerMoved(window, new int[] { from[0] + (to[0] - from[0]) * i / steps, from[1] + (to[1] - from[1]) * i / steps });
        }
        pause(holdMs);
        release(window, to);
        return pointJson(window, to, target);
    }

    String key(int window, String key, String modifiers, int count) {
        if (key == null) {
            throw new IllegalArgumentException("give key=<name>, such as A, escape, space, enter or delete");
        }
        checkModifiers(modifiers);
        final UiWindow uiWindow = reads.windowAt(window, 0);
        final String name = key.toLowerCase(Locale.ROOT);
        final TextInputSession session = sessionIn(uiWindow);
        // Only escape and enter or return map to a binding; any other name can only be handled as
        // a single character typed into an open text session.
        final KeyBindings binding = switch (name) {
            case "escape" -> KeyBindings.DEFAULT;
            case "enter", "return" -> KeyBindings.OK;
            default -> null;
        };
        server.writeLog("key " + key + (modifiers != null ? " " + modifiers : "") + " x" + count);
        String handledBy = null;
        for (int i = 0; i < count; i++) {
            // With a text session open, escape or enter ends the session instead of reaching a
            // dialog; a one-character key is inserted with its original case; without a session, a
            // bound key goes to the nearest dialog. Any other combination leaves handledBy null
            // and throws.
            if (session != null && binding != null) {
                display(uiWindow).endTextInput(session);
                handledBy = "the text input session";
            } else if (session != null && name.length() == 1) {
                session.getTextInputTarget().insertText(key);
                handledBy = "the text input session";
            } else if (binding != null) {
                handledBy = keyToDialog(uiWindow, binding);
            }
            if (handledBy == null) {
                throw new IllegalStateException("no widget of window " + window + " from the focus up takes the key " + key);
            }
        }
        // A dialog that the key closed disposes its window here, which windowOpen then reports as
        // false.
        closeIfDialogClosed(uiWindow);
        final StringBuilder json = new StringBuilder(128).append("{ ");
        Json.field(json, true, "window", window);
        Json.stringField(json, false, "key", key);
        Json.stringField(json, false, "handledBy", handledBy);
        Json.field(json, false, "windowOpen", reads.windowsContain(uiWindow));
        return json.append(" }").toString();
    }

    String type(int window, String text) {
        if (text == null) {
            throw new IllegalArgumentException("give text=<the text to enter>");
        }
        final TextInputSession session = sessionIn(reads.windowAt(window, 0));
        if (session == null) {
            throw new IllegalStateException("window " + window + " has no text input session open - click into a text field first");
        }
        server.writeLog("type " + text.length() + " characters");
        // The whole text goes to the session target in one insertText call, not key by key; the
        // reply reads back the target's toString.
        session.getTextInputTarget().insertText(text);
        final StringBuilder json = new StringBuilder(128).append("{ ");
        Json.field(json, true, "window", window);
        Json.stringField(json, false, "into", session.getTextInputTarget().getClass().getSimpleName());
        Json.stringField(json, false, "text", String.valueOf(session.getTextInputTarget()));
        return json.append(" }").toString();
    }

    String scroll(int window, int handle, int x, int y, int amount, String axis, String units, String modifiers) {
        if (!"vertical".equals(axis) && !"horizontal".equals(axis)) {
            throw new IllegalArgumentException("axis is vertical or horizontal, not " + axis);
        }
        // A null units value means steps, both in the log line and in the event.
        if (units != null && !"steps".equals(units) && !"pixels".equals(units)) {
            throw new IllegalArgumentException("units is steps or pixels, not " + units);
        }
        checkModifiers(modifiers);
        final int[] at = pointIn(window, handle, x, y);
        final Orientation orientation = "vertical".equals(axis) ? Orientation.VERTICAL : Orientation.HORIZONTAL;
        // The search starts at the widget under the point and goes to the container that scrolls
        // along the requested axis.
        final ScrollableView view = ScrollableView.findContainer(hit(window, at), orientation);
        if (view == null) {
            throw new IllegalStateException("no view under " + at[0] + "," + at[1] + " in window " + window + " scrolls " + axis + "ly");
        }
        // The wheel event carries the point in the view's own coordinates, not in window
        // coordinates.
        final int[] local = toLocal(view, at);
        // Offsets before and after are read from the same slider, so equal values mean the wheel
        // moved nothing.
        final long before = view.getSlider(orientation).getOffset();
        server.writeLog("scroll " + amount + " " + (units != null ? units : "steps") + " " + axis + " at " + at[0] + "," + at[1]);
        view.wheel(new MouseWheelEvent("pixels".equals(units) ? ScrollUnit.PIXELS : ScrollUnit.STEPS, amount,
                new ModifierKeys(hasShift(modifiers)), local[0], local[1]));
        final StringBuilder json = new StringBuilder(128).append("{ ");
        Json.field(json, true, "window", window);
        Json.rawField(json, false, "view", reads.describe(view));
        Json.field(json, false, "offsetBefore", before);
        Json.field(json, false, "offsetAfter", view.getSlider(orientation).getOffset());
        return json.append(" }").toString();
    }

    // --- delivery ------------------------------------------------------------------------------

    /** The deepest visible widget whose bounds hold the point, in window coordinates. */
    private BaseObject hit(int window, int[] at) {
        BaseObject widget = reads.rootWidget(window);
        int x = at[0];
        int y = at[1];
        for (boolean deeper = true; deeper; ) {
            deeper = false;
            final List<BaseObject> children = widget.children();
            // Children are scanned from last to first, so where siblings overlap the last one in
            // the list wins. The point is shifted into each child's coordinates on the way down,
            // and with no child holding it the root widget is returned.
            for (int i = children.size() - 1; i >= 0 && !deeper; i--) {
                final BaseObject child = children.get(i);
                if (child.isVisible() && x >= child.getX() && y >= child.getY() && x < child.getX() + child.getWidth()
                        && y < child.getY() + child.getHeight()) {
                    x -= child.getX();
                    y -= child.getY();
                    widget = child;
                    deeper = true;
                }
            }
        }
        return widget;
    }

    /** The point in the widget's own coordinates. */
    private static int[] toLocal(BaseObject widget, int[] at) {
        int x = at[0];
        int y = at[1];
        // Subtracts the offset of every widget up to the root but not the root's own, so window
        // coordinates are taken relative to the root widget. A widget at 10,20 under the root
        // turns window point 15,25 into 5,5.
        for (BaseObject w = widget; w.getOwner() != null; w = w.getOwner()) {
            x -= w.getX();
            y -= w.getY();
        }
        return new int[] { x, y };
    }

    /**
     * A press: the pane container from the widget up takes it with the selection button (a press
     * on its divider starts the divider's drag); a text field starts a text input session; any
     * other widget that can take the focus takes it; the first widget from the one under the point up
     * that makes a gesture hands it the press (with the shortcut modifier, one that adds to the
     * selection). A text input session open elsewhere ends.
     */
    private void press(int window, int[] at, String button, String modifiers) {
        final BaseObject target = hit(window, at);
        final UiWindow uiWindow = reads.windowAt(window, 0);
        final TextInputSession session = sessionIn(uiWindow);
        // A session is ended only when the press lands somewhere other than its own target, so
        // pressing into the same text field keeps it open.
        if (session != null && session.getTextInputTarget() != target) {
            display(uiWindow).endTextInput(session);
        }
        // Set for every button, so the release can test whether it came back to the same widget.
        pressed = target;
        if (uiWindow instanceof Window toolkitWindow) {
            toolkitWindow.activate();
        }
        // Menu, middle, back and forward presses stop here: they activate the window and record
        // the widget, but reach no pane, gesture, list or focus.
        if (!"selection".equals(button)) {
            return;
        }
        // A text field only gets pointerPressed; it returns before any pane drag, gesture, list
        // row or focus request.
        if (target instanceof TextField field) {
            field.pointerPressed();
            return;
        }
        for (BaseObject widget = target; widget != null; widget = widget.getOwner()) {
            if (widget instanceof PaneContainer container) {
                final int[] local = toLocal(container, at);
                container.pointerPressed(local[0], local[1]);
                dragging = container;
                break;
            }
        }
        // The loop also stops on an existing gesture, so a gesture left from an unreleased press
        // is kept rather than replaced.
        for (BaseObject widget = target; widget != null && gesture == null; widget = widget.getOwner()) {
            gesture = widget.createGesture();
            if (gesture != null) {
                final int[] local = toLocal(widget, at);
                gestureWidget = widget;
                gestureDragged = false;
                // The selection-adding flag is true when the modifiers contain shortcut, compared
                // without regard to case.
                gesture.handlePress(new PressEvent(local[0], local[1], modifiers != null && modifiers.toLowerCase(Locale.ROOT).contains("shortcut"), false));
            }
        }
        // The row is the widget on the path from the target whose owner is the ListView, so a
        // press deep inside a row still selects that row.
        for (BaseObject row = target; row != null && row.getOwner() != null; row = row.getOwner()) {
            if (row.getOwner() instanceof ListView list) {
                list.rowPressed(row);
                break;
            }
        }
        if (target.canBeFocused()) {
            target.requestFocus();
        }
    }

    private void pointerMoved(int window, int[] at) {
        // Pane and gesture drags both take the point in their own widget's coordinates, recomputed
        // for every move.
        if (dragging != null) {
            final int[] local = toLocal(dragging, at);
            dragging.pointerDragged(local[0], local[1]);
        }
        if (gesture != null) {
            final int[] local = toLocal(gestureWidget, at);
            gesture.handleDrag(new DragEvent(local[0], local[1]));
            gestureDragged = true;
        }
    }

    /**
     * The release ends a drag; on the button it was pressed on, it presses the button. A gesture gets
     * the last drag, or, when there was none, the click, after the release.
     */
    private void release(int window, int[] at) {
        if (dragging != null) {
            dragging.pointerReleased();
            dragging = null;
        }
        if (gesture != null) {
            final int[] local = toLocal(gestureWidget, at);
            final long now = System.currentTimeMillis();
            // A dragged gesture gets one more drag event at the release point before
            // handleRelease; a gesture that never moved gets click after the release instead.
            if (gestureDragged) {
                gesture.handleDrag(new DragEvent(local[0], local[1], true, false, null));
            }
            gesture.handleRelease(new ReleaseEvent(0, local[0], local[1], 0, 0, now, now));
            if (!gestureDragged) {
                gesture.click(local[0], local[1]);
            }
            gesture = null;
            gestureWidget = null;
        }
        final BaseObject target = hit(window, at);
        final UiWindow uiWindow = reads.windowAt(window, 0);
        // Buttons fire only when the release lands on the same widget as the press, so dragging
        // off a button cancels it.
        if (target == pressed && target instanceof DialogButton button) {
            button.press();
        }
        if (target == pressed && target instanceof ButtonBuilder button) {
            button.press();
        }
        // Cleared on every release, including releases of non-selection buttons.
        pressed = null;
        closeIfDialogClosed(uiWindow);
    }

    /** The first dialog from the focused widget (or the window's root widget) up runs what the key is bound to. */
    private String keyToDialog(UiWindow window, KeyBindings binding) {
        // Without a focused widget the search starts at the root widget, so a window whose root is
        // a dialog still gets the key.
        final BaseObject from = window.focusOwner() != null ? window.focusOwner() : window.rootWidget();
        for (BaseObject widget = from; widget != null; widget = widget.getOwner()) {
            // A dialog that declines the key does not end the walk; the search goes on up its
            // owners.
            if (widget instanceof AbstractDialog dialog && dialog.handleKey(binding)) {
                return widget.getClass().getSimpleName();
            }
        }
        return null;
    }

    /** A window whose dialog was closed by the input goes with it. */
    private static void closeIfDialogClosed(UiWindow window) {
        if (window instanceof Window toolkitWindow && window.rootWidget() instanceof AbstractDialog dialog && dialog.isClosed()) {
            toolkitWindow.dispose();
        }
    }

    private static Display display(UiWindow window) {
        return window.getWindowSystem().getDisplay();
    }

    /** The display's open text input session, when its target is a widget of this window. */
    private static TextInputSession sessionIn(UiWindow window) {
        final TextInputSession session = display(window).getTextInputSession();
        // The display has at most one session; it counts only when its target is a widget of this
        // window, so a session open in another window is treated as none.
        return session != null && session.getTextInputTarget() instanceof BaseObject target && target.window() == window ? session : null;
    }

    /** The point x, y into the widget, or its centre for -1, in window coordinates. */
    private int[] pointIn(int window, int handle, int x, int y) {
        final UiWindow uiWindow = reads.windowAt(window, 0);
        final BaseObject widget = reads.widgetAt(window, handle);
        // For a handle other than 0, toLocal of the origin gives minus the widget's offset, so
        // negating it gives the widget's position in the window. A widget at 10,20 that is 100
        // wide, with x=-1, gives x 10+50=60.
        final int[] origin = handle != 0 ? toLocal(widget, new int[] { 0, 0 }) : new int[] { 0, 0 };
        final int width = handle != 0 ? widget.getWidth() : uiWindow.width();
        final int height = handle != 0 ? widget.getHeight() : uiWindow.height();
        return new int[] { -origin[0] + (x < 0 ? width / 2 : x), -origin[1] + (y < 0 ? height / 2 : y) };
    }

    private static boolean hasShift(String modifiers) {
        return modifiers != null && modifiers.toLowerCase(Locale.ROOT).contains("shift");
    }

    private static void checkButton(String button) {
        if (!java.util.List.of("selection", "menu", "middle", "back", "forward").contains(button)) {
            throw new IllegalArgumentException("button is selection, menu, middle, back or forward, not " + button);
        }
    }

    private static void checkModifiers(String modifiers) {
        if (modifiers == null) {
            return;
        }
        // Names are split on +, so "Shift+shortcut" passes, while an empty string gives one empty
        // name and is rejected.
        for (String modifier : modifiers.split("\\+")) {
            if (!java.util.List.of("shift", "alt", "shortcut").contains(modifier.toLowerCase(Locale.ROOT))) {
                throw new IllegalArgumentException("modifiers are shift, alt and shortcut, separated by +, not " + modifier);
            }
        }
    }

    private static void pause(int ms) {
        if (ms > 0) {
            try {
                Thread.sleep(ms);
            } catch (InterruptedException e) {
                // The interrupt flag is restored, so every later sleep in the same drag throws at
                // once, and the remaining steps run without pausing.
                Thread.currentThread().interrupt();
            }
        }
    }

    private String pointJson(int window, int[] at, BaseObject target) {
        final StringBuilder json = new StringBuilder(64).append("{ ");
        Json.field(json, true, "window", window);
        Json.field(json, false, "x", at[0]);
        Json.field(json, false, "y", at[1]);
        Json.rawField(json, false, "target", reads.describe(target));
        return json.append(" }").toString();
    }
}
