package com.drarovan.base.serial;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import unnamed.BaseSerialCoreChecks;
import unnamed.FileEntry;

/**
 * A document format is used to serialise objects to and from streams.
 * Subclasses must implement the {@link #createReader(InputStream)} and
 * {@link #createWriter(OutputStream)} methods that create reader/writer
 * objects for specific stream types. These reader/writer objects are then used
 * to implement the actual serialisation of objects.
 */
public abstract class DocumentFormat {
    /**
     * Open a reader for the given input stream.
     */
    public abstract DocumentReader createReader(final InputStream inputStream) throws IOException;

    /**
     * Open a writer for the given output stream.
     */
    public abstract DocumentWriter createWriter(final OutputStream outputStream) throws IOException;

    /**
     * Open a reader for the given file entry.
     */
    public DocumentReader openReader(final FileEntry file) throws IOException {
        // The assertion only runs with assertions enabled. Without them, a null file fails with a
        // NullPointerException on the next line.
        assert BaseSerialCoreChecks.check(file != null);
        // Nothing here closes the opened stream, so the caller must close the returned reader.
        return createReader(file.openInputStream());
    }

    /**
     * Open a writer for the given file entry.
     */
    public DocumentWriter openWriter(final FileEntry file) throws IOException {
        assert BaseSerialCoreChecks.check(file != null);
        return createWriter(file.openOutputStream());
    }

    /**
     * Open a writer for the given file.
     */
    public DocumentWriter openFileWriter(final File file) throws IOException {
        return openWriter(FileEntry.forFile(file));
    }

    /**
     * Run the given {@link DocumentAction} on a writer opened for the given file entry.
     *
     * The writer is closed at the end of the document action, even if an exception is thrown.
     */
    public void writeWith(final DocumentAction action, final FileEntry file) throws IOException {
        // The writer is opened outside the try, so if opening fails there is nothing to close and
        // the exception passes straight through.
        final DocumentWriter writer = this.openWriter(file);
        try {
            action.write(writer);
        } finally {
            // An exception thrown by close replaces any exception from action.write.
            writer.close();
        }
    }
}
