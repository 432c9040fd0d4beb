package com.drarovan.flt.app.agent_debug;

/** The types a command's argument can have. */
enum ParamType {
    /**
     * Argument defaults are stored as text and read according to this type.
     */
    INTEGER,
    STRING,
    BOOLEAN
}
