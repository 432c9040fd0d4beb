/*
 * Returned by a handler when its answer arrives later.
 */
package com.drarovan.flt.app.agent_debug;

/** An answer that is not ready yet; the connection's reader thread waits for it. */
interface Awaitable {
    String await() throws InterruptedException;
}
