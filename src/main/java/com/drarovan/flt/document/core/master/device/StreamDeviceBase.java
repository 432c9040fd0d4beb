/*
 * Abstract named element that exposes its entries as a stream and lets subclasses rename through
 * the inherited setter followed by refresh.
 */
package com.drarovan.flt.document.core.master.device;

import java.util.stream.Stream;

import unnamed.EntryStreamSource;

public abstract class StreamDeviceBase extends NamedElement implements EntryStreamSource {
    protected StreamDeviceBase() {
    }

    public abstract Stream streamEntries();

    protected final void setNameAndRefresh(String name) {
        super.setName(name);
        this.refresh();
    }
}
