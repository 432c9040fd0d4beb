/*
 * Pairs a fault's notes with its Injector; isFatal holds only for FATAL.
 */
package com.drarovan.flt.app.agent_debug;

/** One fault in the catalogue, with what injects it. */
record Fault(String name, FaultKind kind, String summary, String readAfterwards, Injector action) {
    boolean isFatal() {
        return kind == FaultKind.FATAL;
    }
}
