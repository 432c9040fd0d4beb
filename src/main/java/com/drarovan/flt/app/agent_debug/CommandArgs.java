/*
 * Wraps the name-to-value map of one command call after checking each given name against the
 * command's declared arguments, then reads values as strings, ints or booleans, falling back to
 * the declared default when a name was not given.
 */
package com.drarovan.flt.app.agent_debug;

import java.util.Map;
import java.util.Set;

import unnamed.FloatAgentDebugModule;

/**
 * The arguments of one command invocation, with typed readers. An argument the command does not declare is rejected on
 * construction.
 */
final class CommandArgs {

    private final Command command;
    private final Map values;

    CommandArgs(Command command, Map values) {
        // Every given name is checked before any field is set, so one undeclared name fails the
        // whole construction; an empty map passes.
        for (String name : (Set<String>) values.keySet()) {
            if (command.getArgument(name) == null) {
                throw new IllegalArgumentException(command.getName() + " takes no argument " + name +
                        (command.getArguments().isEmpty()
                                ? " - it takes none"
                                : " - it takes " + AgentCommands.signature(command)));
            }
        }
        this.command = command;
        this.values = values;
    }

    String getString(String name) {
        ArgumentDecl argument = command.getArgument(name);
        assert FloatAgentDebugModule.checkWith(
                argument != null,
                "reading an argument " + command.getName() + " does not declare");
        String value = (String) values.get(name);
        return value != null ? value : argument.getDefault();
    }

    int getInt(String name) {
        final String value = getString(name);
        // A value that is absent and has no default reads as 0; " 42 " parses as 42 after
        // trimming, while "4x" raises an IllegalArgumentException that names the argument.
        if (value == null) {
            return 0;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException(name + "=" + value + " is not a number");
        }
    }

    boolean getBoolean(String name) {
        // Boolean.parseBoolean is true only for "true" in any case, so a missing value or any
        // other text reads as false.
        return Boolean.parseBoolean(getString(name));
    }
}
