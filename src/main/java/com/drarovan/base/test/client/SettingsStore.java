/*
 * Holds one setting value and writes it as text to a file. convert trims the input, and save
 * overwrites the whole file.
 */
package com.drarovan.base.test.client;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Keeps a setting of the test client in a file: the value is kept in its stored form (trimmed),
 * and saving writes that form.
 */
final class SettingsStore {
    private final File file;
    /**
     * Set by other code in the package; a null value is saved as the text "null" by
     * String.valueOf.
     */
    Object stored;

    SettingsStore(final File file) {
        this.file = file;
    }

    /** The stored form of a value. */
    Object convert(final String value) {
        return value.trim();
    }

    void save() {
        try {
            Files.writeString(file.toPath(), String.valueOf(stored), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException("could not save " + file, e);
        }
    }
}
