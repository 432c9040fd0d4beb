/*
 * Holds a file's bytes so that no caller can change them. fromBytes stores a copy, and getBytes
 * hands out a fresh copy each time.
 */
package com.drarovan.flt.document.core.master;

import com.drarovan.flt.document.core.iface.IEmbeddedData;

/** A file's contents kept inside the project. */
public final class EmbeddedData implements IEmbeddedData {
    private final byte[] bytes;

    private EmbeddedData(final byte[] bytes) {
        this.bytes = bytes;
    }

    public static EmbeddedData fromBytes(final byte[] data) {
        // A null array fails here with a NullPointerException.
        return new EmbeddedData(data.clone());
    }

    @Override
    public byte[] getBytes() {
        return bytes.clone();
    }
}
