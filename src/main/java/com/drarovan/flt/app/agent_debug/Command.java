/*
 * Binds a command name to its dispatch mode, description, declared arguments and handler, and
 * optionally to a CheckModule that runs after the reply. Commands built with the five-argument
 * constructor have no after-reply step, and recorded() returns null for them. name/getName and
 * arguments/getArguments return the same fields.
 */
package com.drarovan.flt.app.agent_debug;

import java.io.IOException;
import java.util.List;

/** A command by name: its arguments, where it runs, its handler and what runs after its reply. */
final class Command {

    /** Answers a command: a String of JSON or an {@link Awaitable}. */
    interface Handler {
        Object run(CommandArgs args) throws IOException;
    }

    private final String name;
    private final DispatchMode mode;
    private final String description;
    private final List<ArgumentDecl> arguments;
    private final Handler handler;
    private final CheckModule afterReply;

    Command(String name, DispatchMode mode, String description, List<ArgumentDecl> arguments, Handler handler) {
        this(name, mode, description, arguments, handler, null);
    }

    Command(String name, DispatchMode mode, String description, List<ArgumentDecl> arguments, Handler handler,
            CheckModule afterReply) {
        this.name = name;
        this.mode = mode;
        this.description = description;
        this.arguments = arguments;
        this.handler = handler;
        this.afterReply = afterReply;
    }

    String name() {
        return name;
    }

    String getName() {
        return name;
    }

    DispatchMode mode() {
        return mode;
    }

    Handler handler() {
        return handler;
    }

    /** What runs once the reply has been sent, or null. */
    CheckModule recorded() {
        return afterReply;
    }

    List<ArgumentDecl> arguments() {
        return arguments;
    }

    List<ArgumentDecl> getArguments() {
        return arguments;
    }

    /**
     * A linear scan by exact, case-sensitive name. The first declaration with that name wins, and
     * an undeclared name gives null rather than an error.
     */
    ArgumentDecl getArgument(String argumentName) {
        for (ArgumentDecl argument : arguments) {
            if (argument.name().equals(argumentName)) {
                return argument;
            }
        }
        return null;
    }
}
