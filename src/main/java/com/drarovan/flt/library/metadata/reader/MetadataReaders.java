/*
 * Holds three static caches, one per plug-in format, reached through first, second and third. Only
 * clearing is offered; clear is synchronized on each cache.
 */
package com.drarovan.flt.library.metadata.reader;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * The caches of plug-in metadata the library has read, one per plug-in format: VST2, VST3 and CLAP.
 */
public final class MetadataReaders {
    private static final MetadataCache VST2 = new MetadataCache();
    private static final MetadataCache VST3 = new MetadataCache();
    private static final MetadataCache CLAP = new MetadataCache();

    private MetadataReaders() {
    }

    /** VST2. */
    public static MetadataCache first() {
        return VST2;
    }

    /** VST3. */
    public static MetadataCache second() {
        return VST3;
    }

    /** CLAP. */
    public static MetadataCache third() {
        return CLAP;
    }

    /**
     * The metadata read from plug-in files, by file; cleared, each file is read again. This build
     * scans no plug-ins, so nothing fills it yet.
     */
    public static final class MetadataCache {
        /**
         * Keyed by File; after clear, each file has to be read again.
         */
        private final Map<File, Object> byFile = new HashMap<>();

        public synchronized void clear() {
            byFile.clear();
        }
    }
}
