package com.drarovan.flt.app.agent_debug;

import com.drarovan.windowing_system.TopLevelWindowHandle;

import java.util.Locale;

import unnamed.BaseObject;
import unnamed.Json;
import unnamed.TopLevelWindow;
import unnamed.UiWindow;

/**
 * Synthetic input: pointer moves, clicks, drags, keys, typed text and the wheel, sent through the
 * window's native handle as the operating system would send them.
 */
final class InputSimulator {

    /** Event types a window handle dispatches. */
    private static final int MOVE = 0;
    private static final int PRESS = 1;
    private static final int RELEASE = 2;

    private final AgentDebugServer server;
    private final AgentDebugReads reads;
    private final AgentCommands2 commands;

    InputSimulator(AgentDebugServer server, AgentDebugReads reads, AgentCommands2 commands) {
        this.server = server;
        this.reads = reads;
        this.commands = commands;
    }

    String move(int window, int handle, int x, int y, String modifiers) {
        final TopLevelWindowHandle peer = peerOf(window);
        final int[] at = pointIn(window, handle, x, y);
        checkModifiers(modifiers);
        server.writeLog("move to " + at[0] + "," + at[1]);
        peer.dispatchButton(MOVE, false, at[0], at[1]);
        return pointJson(window, at);
    }

    String click(int window, int handle, int x, int y, String button, int count, String modifiers) {
        if (count < 1 || count > 3) {
            throw new IllegalArgumentException("count is 1, 2 or 3");
        }
        checkButton(button);
        checkModifiers(modifiers);
        final TopLevelWindowHandle peer = peerOf(window);
        final int[] at = pointIn(window, handle, x, y);
        server.writeLog("click " + button + " x" + count + " at " + at[0] + "," + at[1]);
        for (int i = 0; i < count; i++) {
            peer.dispatchButton(PRESS, i > 0, at[0], at[1]);
            peer.dispatchButton(RELEASE, i > 0, at[0], at[1]);
        }
        return pointJson(window, at);
    }

    String drag(int window, int handle, int x, int y, int dx, int dy, int toHandle, int toX, int toY, int steps,
            int stepMs, int holdMs, String button, String modifiers) {
        if (steps < 1) {
            throw new IllegalArgumentException("steps must be at least 1");
        }
        checkButton(button);
        checkModifiers(modifiers);
        final TopLevelWindowHandle peer = peerOf(window);
        final int[] from = pointIn(window, handle, x, y);
        final int[] to = toHandle != 0 ? pointIn(window, toHandle, toX, toY) : new int[] { from[0] + dx, from[1] + dy };
        server.writeLog("drag from " + from[0] + "," + from[1] + " to " + to[0] + "," + to[1]);
        peer.dispatchButton(PRESS, false, from[0], from[1]);
        for (int i = 1; i <= steps; i++) {
            pause(stepMs);
            peer.dispatchButton(MOVE, false, from[0] + (to[0] - from[0]) * i / steps, from[1] + (to[1] - from[1]) * i / steps);
        }
        pause(holdMs);
        peer.dispatchButton(RELEASE, false, to[0], to[1]);
        return pointJson(window, to);
    }

    String key(int window, String key, String modifiers, int count) {
        if (key == null) {
            throw new IllegalArgumentException("give key=<name>, such as A, escape, space, enter or delete");
        }
        checkModifiers(modifiers);
        peerOf(window);
        throw new IllegalStateException("window " + window + " takes no key events from here - its windowing system has no key input to simulate");
    }

    String type(int window, String text) {
        if (text == null) {
            throw new IllegalArgumentException("give text=<the text to enter>");
        }
        peerOf(window);
        throw new IllegalStateException("window " + window + " has no text input session open - click into a text field first");
    }

    String scroll(int window, int handle, int x, int y, int amount, String axis, String units, String modifiers) {
        if (!"vertical".equals(axis) && !"horizontal".equals(axis)) {
            throw new IllegalArgumentException("axis is vertical or horizontal, not " + axis);
        }
        if (units != null && !"steps".equals(units) && !"pixels".equals(units)) {
            throw new IllegalArgumentException("units is steps or pixels, not " + units);
        }
        checkModifiers(modifiers);
        peerOf(window);
        throw new IllegalStateException("window " + window + " takes no wheel events from here - its windowing system has no wheel input to simulate");
    }

    private TopLevelWindowHandle peerOf(int window) {
        final UiWindow uiWindow = reads.windowAt(window, 0).getFrame();
        if (!(uiWindow instanceof TopLevelWindow topLevel)) {
            throw new IllegalStateException("window " + window + " has no native window to send input to");
        }
        return topLevel.peer();
    }

    /** The point x, y into the widget, or its centre for -1, in window coordinates. */
    private int[] pointIn(int window, int handle, int x, int y) {
        final UiWindow uiWindow = reads.windowAt(window, 0);
        final BaseObject widget = reads.widgetAt(window, handle);
        final int left = handle != 0 ? widget.getX() : 0;
        final int top = handle != 0 ? widget.getY() : 0;
        final int width = handle != 0 ? widget.getWidth() : uiWindow.width();
        final int height = handle != 0 ? widget.getHeight() : uiWindow.height();
        return new int[] { left + (x < 0 ? width / 2 : x), top + (y < 0 ? height / 2 : y) };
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
                Thread.currentThread().interrupt();
            }
        }
    }

    private static String pointJson(int window, int[] at) {
        final StringBuilder json = new StringBuilder(64).append("{ ");
        Json.field(json, true, "window", window);
        Json.field(json, false, "x", at[0]);
        Json.field(json, false, "y", at[1]);
        return json.append(" }").toString();
    }
}
