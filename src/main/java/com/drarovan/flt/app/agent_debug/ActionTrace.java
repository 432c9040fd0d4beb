/*
 * Reports on one action at a widget: the object that installed it, and what blocks it.
 */
package com.drarovan.flt.app.agent_debug;

import unnamed.BaseObject;

/** Where an action invoked at a widget would be handled, and why it would not run. */
interface ActionTrace {
    /** Why the action would not run, or null when it would. */
    String whyNotRun();

    BaseObject installedBy();
}
