/*
 * Collects the sample rate, the duration and the candidate file references of one sample from
 * child elements. At finish, it resolves them into a host SampleReference. Each FileRef child gets
 * its own parse element, which is registered with the context and kept in the list. After finish,
 * the resolved reference, the chosen local file, and the duration and rate derived from the
 * document are available through the getters.
 */
package com.drarovan.extensions.importer.als.elements;

import com.drarovan.extension.api.project.file.SampleReference;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

import org.xml.sax.Attributes;

import unnamed.ParseContext;

public class SampleRef extends XmlElement {

    public SampleRef(final ParseContext context) {
        super(context);
    }

    @Override
    public void onStartElement(final String name, final Attributes atts) throws IOException {
        super.onStartElement(name, atts);

        // Paths are matched case-insensitively, and later elements overwrite DefaultSampleRate and
        // DefaultDuration.
        if (name.equalsIgnoreCase("DefaultSampleRate")) {
            this.sampleRate = readDouble(atts, "Value");
        } else if (name.equalsIgnoreCase("FileRef")) {
            final FileRef fileRef = new FileRef(context());
            fileRefs.add(fileRef);
            context().register(fileRef);
        } else if (name.equalsIgnoreCase("SourceContext/SourceContext/OriginalFileRef/FileRef")) {
            final FileRef fileRef = new FileRef(context());
            fileRefs.add(fileRef);
            context().register(fileRef);
        } else if (name.equalsIgnoreCase("DefaultDuration")) {
            this.duration = readDouble(atts, "Value");
        }

    }

    @Override
    public void finish() throws IOException {
        super.finish();
        // Resolution runs after super.finish(), once every nested FileRef has been read.
        this.sampleReference = resolveSampleReference();
    }

    /**
     * Tries three things in order: the first local file, then a name search up to 10 levels deep
     * under the project file's folder, then a relative-path reference. Returns null if all fail or an
     * IOException is thrown.
     */
    private SampleReference resolveSampleReference() {
        // The first FileRef that reports a local file wins. createSampleReference handles its own
        // IOException.
        for (final FileRef fileRef : (List<FileRef>) fileRefs) {
            if (fileRef.isLocal()) {
                return createSampleReference(fileRef.getFile());
            }
        }
        try {
            for (final FileRef fileRef : (List<FileRef>) fileRefs) {
                final String name = fileRef.getName();
                if (name != null && !name.isEmpty()) {
                    // The search root is the folder that holds the project file. Files.find walks
                    // it up to depth 10, and findFirst takes the first match in walk order.
                    final Path contextPath = context().getProjectFile().getParentFile().toPath();
                    final Optional<Path> filePath = Files.find(contextPath, 10,
                        (p, o) -> p.getFileName().toString().equals(name)).findFirst();

                    if (filePath.isPresent()) {
                        return createSampleReference(filePath.get().toFile());
                    }
                }
            }
            // The last stage uses the first FileRef that has any non-empty candidate: its name,
            // then its alternate path, then the name of its file.
            for (final FileRef fileRef : (List<FileRef>) fileRefs) {
                String name = fileRef.getName();
                if (name == null || name.isEmpty()) {
                    name = fileRef.getAlternatePath();
                }
                if (name == null || name.isEmpty()) {
                    name = fileRef.getFile().getName();
                }
                if (name != null && !name.isEmpty()) {
                    final int level = 1;
                    // Duration and rate are truncated to int: 44100.0 becomes 44100, and 88200.7
                    // becomes 88200.
                    return factory().createSampleReferenceForRelativePath(name, (int) duration, (int) sampleRate, 1,
                        collectRelativePaths());
                }
            }
        } catch (final IOException e) {
            // An IOException from the search or the factory is printed and leads to a null result.
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Only FileRefs with a non-empty folder and a level above 0 contribute. A folder "Samples"
     * with the name "kick.wav" gives "Samples/kick.wav".
     */
    private List collectRelativePaths() {
        final List<String> paths = new ArrayList<>();
        for (final FileRef fileRef : (List<FileRef>) fileRefs) {
            final String folder = fileRef.getFolder();
            if (!folder.isEmpty() && fileRef.getLevel() > 0) {
                paths.add(folder + "/" + fileRef.getName());
            }
        }
        return paths;
    }

    /**
     * file is set only when the local reference was created. On failure, a relative-path reference
     * with no search paths is used instead.
     */
    private SampleReference createSampleReference(final File sourceFile) {
        try {
            final SampleReference sampleReference = factory().createSampleReferenceForLocalFile(sourceFile);
            this.file = sourceFile;
            return sampleReference;
        } catch (final IOException e) {
            return factory().createSampleReferenceForRelativePath(sourceFile.getName(), (int) duration,
                (int) sampleRate, 1, Collections.emptyList());
        }
    }

    public boolean isValid() {
        return duration != 0.0 && sampleRate != 0.0;
    }

    /**
     * Example: a duration of 88200 at a rate of 44100 gives 2.0. If the rate was never read, the
     * division is by 0.0.
     */
    public double getDurationSeconds() {
        return duration / sampleRate;
    }

    public double getSampleRate() {
        return sampleRate;
    }

    public SampleReference getSampleReference() {
        return sampleReference;
    }

    public File getFile() {
        return file;
    }

    /**
     * Both are 0.0 until read, which makes isValid return false.
     */
    private double duration;
    private double sampleRate;
    private SampleReference sampleReference;
    private List fileRefs = new ArrayList<FileRef>();
    private File file;
}
