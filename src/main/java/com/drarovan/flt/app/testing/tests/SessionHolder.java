package com.drarovan.flt.app.testing.tests;

import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import unnamed.SessionHandle;
import unnamed.SessionResult;

final class SessionHolder {

    final AtomicReference<SessionHandle> ref = new AtomicReference<>();
    List pendingList;
    List resultList;
    Set keySet;
    Set valueSet;

    /**
     * Requires a handle to have been stored in ref first, as ref.get() is dereferenced directly.
     */
    SessionResult currentResult() {
        return ref.get().getResult();
    }
}
