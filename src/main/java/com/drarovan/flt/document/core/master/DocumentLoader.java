/*
 * Reads the recovery project file from a folder after checking that the licence scope permits the
 * running product's name. Both a refused licence and a read failure come out as a
 * RecoveryException whose message names the folder.
 */
package com.drarovan.flt.document.core.master;

import com.drarovan.flt.app.StudioApp;
import com.drarovan.flt.document.file.ProjectFiles;

import java.io.File;
import java.io.IOException;

import unnamed.LicenseScope;
import unnamed.RecoveryException;
import unnamed.RecoveryMessages;

/**
 * Loads a document kept on disk for recovery (see {@link Document#getLocation()}) from the folder
 * it was kept in, for the licence scope given: only a licensed program recovers a document.
 */
public final class DocumentLoader {
    private final File folder;
    private final LicenseScope scope;

    public DocumentLoader(File folder, LicenseScope scope) {
        this.folder = folder;
        this.scope = scope;
    }

    /** The document in the folder's project file. */
    public Document load() throws RecoveryException {
        String product = StudioApp.instance().getProductName();
        // The licence check runs before any file is touched, and a refusal is raised with no
        // cause.
        if (!scope.permits(product))
            throw new RecoveryException(RecoveryMessages.couldNotRecoverDocument.format(folder, product + " is not licensed"), null);
        try {
            // The project file is always the one named Document.RECOVERY_FILE directly inside
            // folder.
            return ProjectFiles.read(new File(folder, Document.RECOVERY_FILE));
        } catch (IOException e) {
            // The IOException's message goes into the text, and the exception itself is kept as
            // the cause.
            throw new RecoveryException(RecoveryMessages.couldNotRecoverDocument.format(folder, e.getMessage()), e);
        }
    }
}
