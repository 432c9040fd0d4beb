/*
 * Selects the thread a command's handler runs on.
 */
package com.drarovan.flt.app.agent_debug;

/** Where a command runs: on the connection's reader thread, or on the application's event thread. */
enum DispatchMode {
    OFF_RUN_LOOP,
    EVENT_DISPATCH
}
