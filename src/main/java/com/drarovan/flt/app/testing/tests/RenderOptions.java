/*
 * Holds the render and comparison settings of one project, with built-in defaults. The defaults
 * are Tolerance mode, -96 dB for all three tolerances, the project range in use, and beats 0 to
 * 16. copy gives a caller its own instance, and load overlays only the keys that a JSON config
 * file holds, so loading into a copy leaves the source untouched. The getters expose the result,
 * and the open options are fixed.
 */
package com.drarovan.flt.app.testing.tests;

import com.drarovan.base.json.parser.JsonObject;
import com.drarovan.base.json.parser.JsonParser;
import com.drarovan.base.json.parser.NotABooleanValueException;
import com.drarovan.base.json.parser.NotANumericValueException;
import com.drarovan.base.json.parser.NotAStringValueException;
import com.drarovan.base.json.parser.UnexpectedTokenException;
import com.drarovan.base.json.parser.ValueNotFoundException;
import com.drarovan.base.json.scanner.InvalidUnicodeEscapeCharacterException;
import com.drarovan.base.json.scanner.UnknownEscapeCharacterException;
import com.drarovan.base.json.scanner.UnrecognizedTokenException;
import com.drarovan.base.json.scanner.UnterminatedStringException;
import com.drarovan.flt.app.LoadOption;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Set;

import unnamed.FileEntry;

/**
 * How a project of RenderProjectsTests is rendered and compared. A config file (JSON) may set
 * "comparison_mode" ("Tolerance" or "None"), the tolerances in dB "exact_tolerance",
 * "shift_one_tolerance" and "moving_average_tolerance", "use_project_range", and "start_time" and
 * "end_time" in beats; what it leaves out keeps its value.
 */
final class RenderOptions {
    private ComparisonMode comparisonMode = ComparisonMode.Tolerance;
    private double exactTolerance = -96;
    private double shiftOneTolerance = -96;
    private double movingAverageTolerance = -96;
    private boolean usingProjectRange = true;
    /**
     * Starts at 0, the Java default for a double field.
     */
    private double startTime;
    private double endTime = 16;

    /**
     * Each field is a primitive or an enum, so a field-by-field copy fully separates the two
     * instances.
     */
    RenderOptions copy() {
        final RenderOptions copy = new RenderOptions();
        copy.comparisonMode = comparisonMode;
        copy.exactTolerance = exactTolerance;
        copy.shiftOneTolerance = shiftOneTolerance;
        copy.movingAverageTolerance = movingAverageTolerance;
        copy.usingProjectRange = usingProjectRange;
        copy.startTime = startTime;
        copy.endTime = endTime;
        return copy;
    }

    void load(final FileEntry file) throws IOException, UnexpectedTokenException, InvalidUnicodeEscapeCharacterException,
        UnknownEscapeCharacterException, UnrecognizedTokenException, UnterminatedStringException, ValueNotFoundException,
        NotAStringValueException, NotANumericValueException, NotABooleanValueException {
        // The whole file is read as UTF-8 and parsed in one pass, so a syntax error anywhere fails
        // the load before any field changes.
        final JsonObject json = JsonParser.parseObject(Files.readString(file.getFile().toPath(), StandardCharsets.UTF_8));
        if (json.has("comparison_mode")) {
            // An unknown name makes valueOf throw IllegalArgumentException, which is rethrown as
            // NotAStringValueException naming the bad value. Case must match, so "tolerance"
            // fails.
            try {
                comparisonMode = ComparisonMode.valueOf(json.getString("comparison_mode"));
            } catch (final IllegalArgumentException e) {
                throw new NotAStringValueException("comparison mode " + json.getString("comparison_mode"));
            }
        }
        // Each key that is present replaces its field, and each absent key keeps the current
        // value. On a copy, that current value is the source's.
        exactTolerance = json.has("exact_tolerance") ? json.getDouble("exact_tolerance") : exactTolerance;
        shiftOneTolerance = json.has("shift_one_tolerance") ? json.getDouble("shift_one_tolerance") : shiftOneTolerance;
        movingAverageTolerance = json.has("moving_average_tolerance") ? json.getDouble("moving_average_tolerance") : movingAverageTolerance;
        usingProjectRange = json.has("use_project_range") ? json.getBoolean("use_project_range") : usingProjectRange;
        // Both times are in beats. Nothing here checks that start_time lies below end_time.
        startTime = json.has("start_time") ? json.getDouble("start_time") : startTime;
        endTime = json.has("end_time") ? json.getDouble("end_time") : endTime;
    }

    /** The projects are opened with their engine active. */
    Set<LoadOption> getOpenOptions() {
        // Set.of gives an immutable set, so a caller cannot add options to the returned set.
        return Set.of(LoadOption.ACTIVATE_ENGINE);
    }

    ComparisonMode getComparisonMode() {
        return comparisonMode;
    }

    double getExactTolerance() {
        return exactTolerance;
    }

    double getShiftOneTolerance() {
        return shiftOneTolerance;
    }

    double getMovingAverageTolerance() {
        return movingAverageTolerance;
    }

    boolean isUsingProjectRange() {
        return usingProjectRange;
    }

    double getStartTime() {
        return startTime;
    }

    double getEndTime() {
        return endTime;
    }
}
