package com.drarovan.flt.app;

import java.util.UUID;

/**
 * The program's session: one a run of the program, named by an id that tells apart what this run
 * made (documents, slot sources) from what earlier runs made.
 */
final class SessionHolder {
    private static final SessionHolder current = new SessionHolder(UUID.randomUUID().toString());

    private final String id;

    private SessionHolder(String id) {
        this.id = id;
    }

    static SessionHolder current() {
        return current;
    }

    String id() {
        return id;
    }
}
