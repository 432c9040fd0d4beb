/*
 * Keeps track, for each thread, of which packaging context is active. A context is made with
 * create and made active with activate.
 */
package com.drarovan.flt.packaging.core;

/**
 * The files that work on a thread packages into a project, such as the audio of an import. One
 * context is active on a thread at a time.
 */
public final class PackagingContext {
    /**
     * A ThreadLocal gives each thread its own slot, so activating a context on one thread leaves
     * the other threads unchanged.
     */
    private static final ThreadLocal<PackagingContext> active = new ThreadLocal<>();

    private PackagingContext() {
    }

    public static PackagingContext create() {
        return new PackagingContext();
    }

    /** Makes context the one active on this thread; null leaves none active. */
    public static void activate(PackagingContext context) {
        active.set(context);
    }
}
