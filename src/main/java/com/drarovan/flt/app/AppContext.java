/*
 * Holds the program-wide services in one eagerly made instance: the importer list, a lazily made
 * default view registry, and the image reader. Importers looks a project importer up by file
 * extension, trying the definitions in list order. The image reader decodes a file through ImageIO
 * and refuses files it cannot decode.
 */
package com.drarovan.flt.app;

import com.drarovan.extension.importer.FileImporterExtensionDefinition;
import com.drarovan.extension.importer.ProjectFileImporter;
import com.drarovan.extensions.importer.als.LiveSetImporter;
import com.drarovan.extensions.importer.flp.FlpImporter;

import com.drarovan.graphics.Bitmap;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import unnamed.FileEntry;
import unnamed.ViewRegistry;

/**
 * The application's context: the file importers it has, and the default view registry, whose
 * entries a registry copies for the views a document does not set.
 */
public final class AppContext
{
    private static final AppContext INSTANCE = new AppContext();

    private ViewRegistry defaultViewRegistry;
    /**
     * Order matters, because projectImporterFor returns the first importer that lists an
     * extension. The list from List.of is unmodifiable.
     */
    private final Importers importers = new Importers(List.of(new LiveSetImporter(), new FlpImporter()));

    private AppContext()
    {
    }

    public static AppContext getInstance()
    {
        return INSTANCE;
    }

    /**
     * Synchronized so that concurrent first calls still create one registry, and every call after
     * that returns it.
     */
    public synchronized ViewRegistry getDefaultViewRegistry()
    {
        if (defaultViewRegistry == null)
            defaultViewRegistry = ViewRegistry.create();
        return defaultViewRegistry;
    }

    private final ImageService imageService = new ImageService();

    public ImageService getImageService()
    {
        return imageService;
    }

    /** Reads image files (see unnamed.ImageFileKind). */
    public static final class ImageService
    {
        private final Reader reader = new Reader();

        public Reader getReader()
        {
            return reader;
        }

        public static final class Reader
        {
            /** The file's picture; a file that is no image it reads, or is damaged, is refused. */
            public Bitmap read(final FileEntry file) throws IOException
            {
                // ImageIO.read returns null when no installed reader recognises the file, and
                // throws IOException when reading fails.
                final BufferedImage image = ImageIO.read(file.getFile());
                if (image == null)
                    throw new IOException(file.getName() + " is not an image in a format that can be read");
                return new Bitmap(image);
            }
        }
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
            // Definitions that are not project importers are skipped. The extension is given
            // without a dot and compared ignoring case, so "FLP" finds FlpImporter. A null
            // extension throws NullPointerException once a project importer is reached.
            for (final FileImporterExtensionDefinition definition : definitions)
                if (definition instanceof ProjectFileImporter importer
                    && Arrays.stream(importer.getSupportedFileExtensions()).anyMatch(extension::equalsIgnoreCase))
                    return importer;
            return null;
        }
    }
}
