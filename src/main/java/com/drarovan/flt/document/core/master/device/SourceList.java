/*
 * Collects modulation sources in the order they are added. Only code in this package can append;
 * callers outside get read-only views.
 */
package com.drarovan.flt.document.core.master.device;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import unnamed.ModulationSource;

/**
 * The modulation sources a modulator puts out, in order.
 */
public final class SourceList implements Iterable<ModulationSource>
{
    private final List<ModulationSource> sources = new ArrayList<>();

    void add(final ModulationSource source)
    {
        sources.add(source);
    }

    List<ModulationSource> sources()
    {
        // A live read-only view: it shows later adds, and trying to change it throws
        // UnsupportedOperationException.
        return Collections.unmodifiableList(sources);
    }

    @Override
    public Iterator<ModulationSource> iterator()
    {
        // The iterator's remove throws, so iterating cannot change the list.
        return Collections.unmodifiableList(sources).iterator();
    }
}
