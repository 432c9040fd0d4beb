/*
 * Single shared reader that turns a file's lines into a Preferences object. It counts lines so
 * that an error message can name the line that was refused.
 */
package com.drarovan.flt.prefs;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import unnamed.FileEntry;

/**
 * Reads a preferences file: UTF-8 text, one preference a line as name=value (spaces around the
 * name and value are dropped); blank lines and lines starting with '#' are skipped.
 */
public final class PreferencesReader {
    private static final PreferencesReader instance = new PreferencesReader();

    public static PreferencesReader getInstance() {
        return instance;
    }

    /** The file's preferences; a line that is not name=value is refused with the line's number. */
    public Preferences read(final FileEntry file) throws IOException {
        final Preferences preferences = new Preferences();
        // try-with-resources closes the stream even when a bad line throws.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(file.openInputStream(), StandardCharsets.UTF_8))) {
            int number = 0;
            for (String line; (line = reader.readLine()) != null;) {
                number++;
                // Trimmed before the checks, so an indented "#" line is still skipped as a
                // comment.
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#"))
                    continue;
                final int equals = line.indexOf('=');
                // equals <= 0 refuses a line with no '=' (-1) and a line that starts with '=' (0,
                // an empty name).
                if (equals <= 0)
                    throw new IOException(file.getName() + " line " + number + " is not name=value: " + line);
                // Splits at the first '=', so values may contain '=': "a = b=c" gives name "a" and
                // value "b=c". A later line with the same name overwrites the earlier value.
                preferences.set(line.substring(0, equals).trim(), line.substring(equals + 1).trim());
            }
        }
        return preferences;
    }
}
