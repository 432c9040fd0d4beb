/*
 * Keeps the reply JSON together with the after-reply step and the arguments it needs. complete()
 * must be called only after the JSON has been sent, and it does nothing when there is no step.
 */
package com.drarovan.flt.app.agent_debug;

/** A command's answer, and what must run after the answer has been sent. */
final class CommandResult {
    private final String json;
    private final CheckModule afterReply;
    private final CommandArgs args;

    CommandResult(String json, CheckModule afterReply, CommandArgs args) {
        this.json = json;
        this.afterReply = afterReply;
        this.args = args;
    }

    String json() {
        return json;
    }

    /** Runs the command's after-reply step, if it has one. */
    void complete() {
        if (afterReply != null) {
            afterReply.run(args);
        }
    }
}
