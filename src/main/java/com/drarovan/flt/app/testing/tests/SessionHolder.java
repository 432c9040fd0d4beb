/*
 * Holds a session handle in an AtomicReference next to plain lists of zones and sets of strings.
 * currentResult reads the result from whichever handle is set when it is called.
 */
package com.drarovan.flt.app.testing.tests;

import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import unnamed.SessionHandle;
import unnamed.SessionResult;
import unnamed.Zone;

final class SessionHolder {

    final AtomicReference<SessionHandle> ref = new AtomicReference<>();
    List<Zone> pendingList;
    List<Zone> resultList;
    Set<String> keySet;
    Set<String> valueSet;

    SessionResult currentResult() {
        // If no handle has been set, ref.get() returns null and this call throws
        // NullPointerException.
        return ref.get().getResult();
    }
}
