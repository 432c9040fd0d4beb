/*
 * Describes one file a project uses, whether it comes from a package or not. Callers can store the
 * file's bytes in the project, check whether it is still recording and be told once recording
 * ends.
 */
package com.drarovan.flt.document.core.iface;

import com.drarovan.base.io.FileLocation;
import com.drarovan.flt.packaging.core.PackagedFileId;

import java.io.File;

import unnamed.FileKind;

/**
 * A document that stands for one file a project uses (a sample, a recording...): where the file
 * is, or its contents, and the entries made from it.
 */
public interface IMasterDocument {
    /** The package the file comes from, or null when it is not from a package. */
    PackagedFileId getPackagedFileId();

    /** The file's contents, kept in the project. */
    void setContents(byte[] data);

    /** The file, or null when the document has none. */
    File getFile();

    FileLocation getLocation();

    /** True while the file is being recorded. */
    boolean isRecording();

    /** Runs action once the recording ends; null clears it. */
    void setOnRecordingFinished(Runnable action);

    FileKind getFileKind();
}
