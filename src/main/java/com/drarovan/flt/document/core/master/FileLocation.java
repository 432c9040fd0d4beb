/*
 * Wraps a path as a base FileLocation that is also Locatable, and create is the only way to build
 * one.
 */
package com.drarovan.flt.document.core.master;

import com.drarovan.flt.document.core.iface.Locatable;

import java.io.File;

/** Where a document's file lies, as a document is given it (see MasterDocument.setFile). */
public final class FileLocation extends com.drarovan.base.io.FileLocation implements Locatable {
    private FileLocation(final File file) {
        super(file);
    }

    /** The location of the file at path. */
    public static FileLocation create(final String path) {
        // The path is used as given, so a relative path stays relative.
        return new FileLocation(new File(path));
    }
}
