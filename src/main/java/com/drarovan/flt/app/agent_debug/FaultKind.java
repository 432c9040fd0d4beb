/*
 * Classifies faults; only FATAL makes Fault.isFatal true.
 */
package com.drarovan.flt.app.agent_debug;

/** What a fault acts on: the whole process, the engine, the screens or a cache. */
enum FaultKind {
    FATAL,
    ENGINE,
    DISPLAY,
    CACHE
}
