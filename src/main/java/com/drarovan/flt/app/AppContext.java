package com.drarovan.flt.app;

import com.drarovan.extension.importer.FileImporterExtensionDefinition;
import com.drarovan.extension.importer.ProjectFileImporter;
import com.drarovan.extensions.importer.als.LiveSetImporter;
import com.drarovan.extensions.importer.flp.FlpImporter;

import java.util.Arrays;
import java.util.List;

import unnamed.ViewRegistry;

/**
 * The application's context: the file importers it has, and the default view registry, whose
 * entries a registry copies for the views a document does not set.
 */
public final class AppContext
{
    private static final AppContext INSTANCE = new AppContext();

    private ViewRegistry defaultViewRegistry;
    private final Importers importers = new Importers(List.of(new LiveSetImporter(), new FlpImporter()));

    private AppContext()
    {
    }

    public static AppContext getInstance()
    {
        return INSTANCE;
    }

    public synchronized ViewRegistry getDefaultViewRegistry()
    {
        if (defaultViewRegistry == null)
            defaultViewRegistry = ViewRegistry.create();
        return defaultViewRegistry;
    }

    public Importers getImporters()
    {
        return importers;
    }

    /** This build has no AAF importer. */
    public boolean supportsAaf()
    {
        return false;
    }

    /** The registered file importers. */
    public static final class Importers
    {
        private final List<FileImporterExtensionDefinition> definitions;

        Importers(final List<FileImporterExtensionDefinition> definitions)
        {
            this.definitions = definitions;
        }

        public List<FileImporterExtensionDefinition> getDefinitions()
        {
            return definitions;
        }

        /** The first project importer that lists the extension (any case), or null. */
        public ProjectFileImporter projectImporterFor(final String extension)
        {
            for (final FileImporterExtensionDefinition definition : definitions)
                if (definition instanceof ProjectFileImporter importer
                    && Arrays.stream(importer.getSupportedFileExtensions()).anyMatch(extension::equalsIgnoreCase))
                    return importer;
            return null;
        }
    }
}
