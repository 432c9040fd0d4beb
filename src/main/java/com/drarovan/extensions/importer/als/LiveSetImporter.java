/*
 * Opens the file as a stream, creates a ParseContext bound to the target project and the file, and
 * passes the stream to it with a LiveSet handler as the root; the handlers below that build the
 * tracks, clips and devices.
 */
package com.drarovan.extensions.importer.als;

import com.drarovan.extension.api.project.Project;
import com.drarovan.extension.importer.ProjectFileImporter;
import com.drarovan.extensions.importer.als.elements.LiveSet;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import unnamed.ParseContext;

/**
 * Imports a Live set (.als, gzipped XML) through its elements, LiveSet at the root.
 */
public class LiveSetImporter implements ProjectFileImporter {
    @Override
    public String[] getSupportedFileExtensions() {
        return new String[] { "als" };
    }

    @Override
    public void importProject(final File file, final Project factory, final Project project) throws IOException {
        final ParseContext context = new ParseContext(project, file);
        // try-with-resources closes the stream even when parsing throws, and the IOException still
        // reaches the caller.
        try (InputStream in = new FileInputStream(file)) {
            context.parse(in, new LiveSet(context));
        }
    }
}
