/*
 * Keeps, for each document, the process ids its devices' hosts report, in one shared instance. The
 * map holds documents weakly, so a document's entry goes once nothing else refers to the document.
 * Both methods are synchronized because WeakHashMap is not thread-safe.
 */
package com.drarovan.flt.document.core.master.device;

import com.drarovan.flt.document.core.master.Document;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The operating-system processes a document's devices run in (plug-in hosts), as their hosts
 * report them, by document.
 */
public final class ProcessTracker {
    public static final ProcessTracker INSTANCE = new ProcessTracker();

    private final Map<Document, List<Integer>> processIds = new WeakHashMap<>();

    private ProcessTracker() {
    }

    /** Records that a device of the document runs in the process pid. */
    public synchronized void register(Document document, int pid) {
        // Duplicates are kept: a pid registered twice appears twice.
        processIds.computeIfAbsent(document, d -> new ArrayList<>()).add(pid);
    }

    /** The ids of the processes the document's devices were started in, in the order reported. */
    public synchronized List<Integer> getProcessIds(Document document) {
        // Returns an unmodifiable copy, so later registrations do not show in it; an unknown
        // document gives an empty list.
        return List.copyOf(processIds.getOrDefault(document, List.of()));
    }
}
