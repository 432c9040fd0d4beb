package com.drarovan.widget.tests;

import com.drarovan.base.testing.AnnotationBasedTest;
import com.drarovan.base.testing.GroupTest;
import com.drarovan.base.testing.TestMethod;
import com.drarovan.base.testing.TestNode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import unnamed.FileEntry;
import unnamed.FileSystem;
import unnamed.LocalizationFiles;
import unnamed.Module;
import unnamed.ModuleList;

/**
 * One instance per pair of resource set and locale. Its node is named after the resource set
 * inside the locale's group.
 */
public class LocalizationFileTest extends AnnotationBasedTest {
    private final FileSystem mLocalizationFileSystem;
    private final String mResourceName;
    private final String mLanguageCode;

    /**
     * Create a test node with a {@link LocalizationFileTest} per locale and resource set name.
     *
     * @param label Root label to use.
     * @param fs File system.
     * @param resourceSetNames Collection of resource set names to list.
     * @param localeCodes List of locale codes to test.
     * @return Created test node.
     */
    public static TestNode createTestNode(String label, FileSystem fs, Collection resourceSetNames, String[] localeCodes) {
        GroupTest rootNode = new GroupTest(label);

        for (String locale : localeCodes) {
            GroupTest localeGroup = new GroupTest(locale);
            rootNode.addTest(localeGroup);

            // The collection is raw, so each element is cast. An element that is not a String
            // throws ClassCastException.
            for (Object name : resourceSetNames) {
                localeGroup.addTest(new LocalizationFileTest(fs, (String)name, locale));
            }
        }

        return rootNode;
    }

    /**
     * Create a test node with a {@link LocalizationFileTest} per locale and module that has a
     * default localization file.
     *
     * @param label Root label to use.
     * @param fs File system.
     * @param moduleList List of modules.
     * @param localeCodes List of locale codes to test.
     * @return Created test node.
     */
    public static TestNode createTestNode(String label, FileSystem fs, ModuleList moduleList, String[] localeCodes) {
        GroupTest rootNode = new GroupTest(label);

        for (String locale : localeCodes) {
            GroupTest localeGroup = new GroupTest(locale);
            rootNode.addTest(localeGroup);

            for (Module module : moduleList.modules()) {
                String resourceSet = module.getResourceName();
                FileEntry file = new FileEntry(fs, LocalizationFiles.defaultName(resourceSet));

                // A module without a default file is skipped with a warning instead of getting a
                // test that would fail.
                if (file.exists())
                    localeGroup.addTest(new LocalizationFileTest(fs, resourceSet, locale));
                else
                    LOG.warn("Default localization file for module "
                                + resourceSet + " not found: " + file.getPath());
            }
        }

        return rootNode;
    }

    /**
     * Create a test for a locale file.
     *
     * @param fs Localization file system.
     * @param resourceName Resource name for the locale file.
     * @param languageCode Language for the locale file.
     */
    public LocalizationFileTest(FileSystem fs, String resourceName, String languageCode) {
        mLocalizationFileSystem = fs;
        mResourceName = resourceName;
        mLanguageCode = languageCode;
    }

    @Override
    protected String getMethodNodeName() {
        return mResourceName;
    }

    @TestMethod
    public void testTranslation() {
        // errors makes the test fail. possibleErrors is only reported as a warning.
        StringBuilder errors = new StringBuilder();
        StringBuilder possibleErrors = new StringBuilder();

        String defaultsName = LocalizationFiles.defaultName(mResourceName);
        FileEntry defaultsFile = new FileEntry(mLocalizationFileSystem, defaultsName);
        check("Default localization file exists", defaultsFile).asFile().exists();

        try {
            Map<String, String> defaults = LocalizationFiles.load(defaultsFile);
            check(defaults).isNotNull();
            check(!defaults.isEmpty());

            String name = LocalizationFiles.localizedName(mResourceName, mLanguageCode);
            FileEntry file = new FileEntry(mLocalizationFileSystem, name);
            check(file).asFile().exists();

            Map<String, String> translations = LocalizationFiles.load(file);
            check(translations).isNotNull();
            check(!translations.isEmpty());

            List<String> keys = new ArrayList<>(defaults.keySet());
            // Keys are sorted so the report lists problems in a stable order. Keys present only in
            // the translation are never checked.
            Collections.sort(keys);

            for (String key : keys) {
                String defaultTranslation = defaults.get(key);

                // The default text is checked too, not only the translation.
                checkAllCodePointsAreValid(key, defaultTranslation, errors);

                String translation = translations.get(key);
                if (translation == null) {
                    addError(errors, key, "No translation exists");
                } else if (translation.isEmpty()) {
                    // An empty translation is only accepted for an empty default text.
                    if (!defaultTranslation.isEmpty())
                        addError(errors, key, "Translation is empty");
                } else {
                    checkAllCodePointsAreValid(key, translation, errors);

                    /*
                     * A translation that is the same as the original text is reported as a
                     * possible error, except for "{0}".
                     */
                    if (translation.equals(defaultTranslation)) {
                        // A text that is only "{0}" has nothing to translate, so being identical
                        // is expected.
                        if (!defaultTranslation.equals("{0}")) {
                            // Collected separately and reported as a warning, not as a failure.
                            addError(possibleErrors, key, "Translated text is the same as default text \"" + defaultTranslation + "\"");
                        }
                    } else {
                        // Strings with parameters must also have the same parameters in the translation.
                        for (int index = 0; index < 10; index++) {
                            String paramKey = "{" + index+ "}";
                            if (defaultTranslation.contains(paramKey)) {
                                if (!translation.contains(paramKey))
                                    addError(errors, key, "Translated text does not have parameter " + paramKey);
                            } else {
                                if (translation.contains(paramKey))
                                    addError(errors, key, "Translated text has parameter " + paramKey + " but it shouldn't");
                            }
                        }
                    }
                }
            }

            if (possibleErrors.length() > 0)
                warning(possibleErrors.toString());

            // Every key is checked before failing, so one run reports all errors together.
            if (errors.length() > 0)
                fail(errors.toString());
        } catch (IOException ex) {
            fail("Loading localization file", ex);
        }
    }

    private static void addError(StringBuilder errors, String key, String message) {
        errors.append('\n');
        errors.append("Key \"");
        errors.append(key);
        errors.append(": ");
        errors.append(message);
    }

    private void checkAllCodePointsAreValid(String key, String s, StringBuilder errors) {
        // codePoints joins valid surrogate pairs into one value. A lone surrogate comes out as its
        // own value.
        for (int codePoint : s.codePoints().toArray()) {
            if (codePoint == 0) {
                addError(errors, key, "Found 0 code point");
            }
            if (!Character.isDefined(codePoint)) {
                addError(errors, key, "Found undefined code point " + Integer.toHexString(codePoint));
            }
        }
    }
}
