package com.drarovan.extension.api.project.file;

import java.io.File;
import java.util.List;

/**
 * A sample an imported project refers to: a file on this machine, or (file null) a file known only
 * by its relative path, with its length and rate so that the project can hold it until the file is
 * found in one of the search paths.
 */
public record SampleReference(File file, String relativePath, int durationInSamples, int sampleRate, int level,
                              List<String> searchPaths) {
}
