package com.drarovan.extension.api.project;

import com.drarovan.extension.api.project.file.SampleReference;
import com.drarovan.extension.api.project.parameter.AutomationEvents;
import com.drarovan.extension.api.project.parameter.Unit;
import com.drarovan.extension.api.project.timeline.CueMarker;
import com.drarovan.extension.api.project.timeline.Timeline;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

/**
 * The project an extension (such as a file importer) adds to; it also makes the objects added.
 */
public class Project {

    public CueMarker createCueMarker(final double time) {
        final CueMarker marker = new CueMarker();
        marker.setTime(time);
        return marker;
    }

    public AutomationEvents createDoubleAutomationEvents(final Unit unit) {
        return new AutomationEvents(unit);
    }

    /** Refers to a sample file on this machine; fails when it is not a readable file. */
    public SampleReference createSampleReferenceForLocalFile(final File file) throws IOException {
        if (!file.isFile() || !file.canRead())
            throw new FileNotFoundException("No readable sample file: " + file);
        return new SampleReference(file, file.getName(), 0, 0, 0, List.of());
    }

    /**
     * Refers to a sample known by its path relative to the project (or its name), to be looked for
     * in the search paths, which are relative paths too.
     */
    public SampleReference createSampleReferenceForRelativePath(final String relativePath, final int durationInSamples,
                                                                final int sampleRate, final int level,
                                                                final List<String> searchPaths) {
        return new SampleReference(null, relativePath, durationInSamples, sampleRate, level, List.copyOf(searchPaths));
    }

    public Timeline<CueMarker> getCueMarkers() {
        return cueMarkers;
    }

    private final Timeline<CueMarker> cueMarkers = new Timeline<>();
}
