/*
 * Holds one declared argument; getDefault returns the default text unparsed.
 */
package com.drarovan.flt.app.agent_debug;

/** One argument a command takes, with its default as text. */
record ArgumentDecl(String name, ParamType type, String defaultValue, String description) {
    String getDefault() {
        return defaultValue;
    }
}
