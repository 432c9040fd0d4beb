/*
 * Importers get the file and both projects in one call; LiveSetImporter, for instance, builds a
 * ParseContext on the receiving project and streams the file through it.
 */
package com.drarovan.extension.importer;

import com.drarovan.extension.api.project.Project;

import java.io.File;
import java.io.IOException;

/**
 * Imports a project file of another program into a project: the factory makes the objects, which
 * go into project. Fails, saying why, when the file cannot be read.
 */
public interface ProjectFileImporter extends FileImporterExtensionDefinition {
    void importProject(File file, Project factory, Project project) throws IOException;
}
