/*
 * Keeps an in-memory session log as a list of pre-rendered JSON entries, each numbered from 1 and
 * stamped with milliseconds since the session started. Calls and notes are appended through the
 * two record overloads, entries reads them back, and reset clears everything and restarts the
 * clock. All of these are synchronized on this object, so entries, markIndex and startTime change
 * together.
 */
package com.drarovan.flt.app.agent_debug;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import unnamed.Json;

/** The session: every call this server has answered, with its arguments and outcome, and the notes. */
final class CommandRunner {

    private final AgentDebugServer server;
    private final List<String> entries = new ArrayList<>();
    /** Where the last mark was recorded, or -1. */
    private int markIndex = -1;
    private long startTime = System.currentTimeMillis();

    CommandRunner(AgentDebugServer server) {
        this.server = server;
    }

    /** Records one call. */
    synchronized void record(String command, Map args, boolean ok, String result, String error) {
        final StringBuilder entry = startEntry();
        Json.stringField(entry, false, "command", command);
        entry.append(", \"args\": { ");
        boolean first = true;
        // Copying into a TreeMap sorts the arguments by name, so the same call always renders the
        // same way. A null key makes TreeMap throw.
        for (Map.Entry<String, String> arg : new TreeMap<String, String>(args).entrySet()) {
            Json.stringField(entry, first, arg.getKey(), arg.getValue());
            first = false;
        }
        entry.append(" }");
        Json.field(entry, false, "ok", ok);
        if (ok) {
            Json.rawField(entry, false, "result", result);
        } else {
            Json.stringField(entry, false, "error", error);
        }
        entry.append(" }");
        // The index is taken before the add, so it is exactly the position of this mark entry in
        // the list.
        if ("mark".equals(command) && ok) {
            markIndex = entries.size();
        }
        entries.add(entry.toString());
    }

    /** Records a note, and answers where it stands in the session. */
    synchronized String record(String text) {
        final StringBuilder entry = startEntry();
        Json.stringField(entry, false, "note", text);
        entry.append(" }");
        entries.add(entry.toString());
        final StringBuilder json = new StringBuilder(64).append("{ ");
        Json.field(json, true, "noted", entries.size());
        Json.stringField(json, false, "mark", server.getMark());
        return json.append(" }").toString();
    }

    /** The last {@code limit} entries, or only those after the last mark. */
    synchronized String entries(int limit, boolean sinceMark) {
        // Reading since the mark starts just after the mark entry itself; with no mark yet, from
        // is 0 and every entry qualifies.
        final int from = sinceMark ? markIndex + 1 : 0;
        // Takes the later of the mark cut and the limit cut. With 10 entries, markIndex 4 and
        // limit 3, from is 5 and size minus limit is 7, so entries 7 to 9 are reported. A negative
        // limit acts as 0 and reports none.
        final int first = Math.max(from, entries.size() - Math.max(0, limit));
        final StringBuilder json = new StringBuilder(256).append("{ ");
        Json.field(json, true, "recorded", entries.size());
        Json.field(json, false, "reported", entries.size() - first);
        if (sinceMark) {
            Json.stringField(json, false, "sinceMark", server.getMark());
        }
        json.append(", \"entries\": [");
        for (int i = first; i < entries.size(); i++) {
            json.append(i > first ? ", " : " ").append(entries.get(i));
        }
        return json.append(" ] }").toString();
    }

    /** Forgets every entry and starts a new session. */
    synchronized String reset() {
        final int discarded = entries.size();
        entries.clear();
        markIndex = -1;
        startTime = System.currentTimeMillis();
        final StringBuilder json = new StringBuilder(64).append("{ ");
        Json.field(json, true, "reset", true);
        Json.field(json, false, "discarded", discarded);
        return json.append(" }").toString();
    }

    private StringBuilder startEntry() {
        final StringBuilder entry = new StringBuilder(256).append("{ ");
        // Numbered from 1, so an entry's index is its list position plus 1, and after reset
        // numbering starts again at 1.
        Json.field(entry, true, "index", entries.size() + 1);
        Json.field(entry, false, "ms", System.currentTimeMillis() - startTime);
        return entry;
    }
}
