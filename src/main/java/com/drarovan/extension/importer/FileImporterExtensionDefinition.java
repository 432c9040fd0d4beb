/*
 * LiveSetImporter, for example, returns a one-element array holding als.
 */
package com.drarovan.extension.importer;

/**
 * An extension that imports files: it names the file extensions (without the dot) it reads.
 */
public interface FileImporterExtensionDefinition {
    String[] getSupportedFileExtensions();
}
