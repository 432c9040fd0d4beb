package com.drarovan.flt.app.agent_debug;

/** One entry in the change buffer: the id of the watch that reported it and the rendered change. */
final class Change {
    /**
     * The id of the watch that reported it; it is never 0.
     */
    final int id;
    final String text;

    Change(int id, String text) {
        this.id = id;
        this.text = text;
    }
}
