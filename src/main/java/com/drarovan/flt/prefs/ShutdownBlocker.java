package com.drarovan.flt.prefs;

/** Something that may hold up quitting until it is done: it calls Application.continueQuit then. */
public interface ShutdownBlocker {
}
