package com.drarovan.flt.app.agent_debug;

/** An {@link Awaitable} under the name the project opener implements. */
interface PendingResult extends Awaitable {
}
