/*
 * Static helpers that build localization file names from a resource name and read one such file
 * into a map from key to text.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

/**
 * The localization files of a resource set: properties files (UTF-8) of key and text, the default
 * texts in "name.properties" and each language's in "name_language.properties".
 */
public final class LocalizationFiles
{
    private LocalizationFiles()
    {
    }

    public static String defaultName(final String resourceName)
    {
        // For example, "menu" gives "menu.properties", and localizedName("menu", "de") gives
        // "menu_de.properties".
        return resourceName + ".properties";
    }

    public static String localizedName(final String resourceName, final String languageCode)
    {
        return resourceName + "_" + languageCode + ".properties";
    }

    /** The texts of the file by key. */
    public static Map<String, String> load(final FileEntry file) throws IOException
    {
        final Properties properties = new Properties();
        // Reads through a UTF-8 reader, because Properties.load(InputStream) would decode the
        // bytes as ISO-8859-1.
        try (InputStream in = file.openInputStream(); Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8))
        {
            properties.load(reader);
        }
        catch (final UncheckedIOException e)
        {
            // Unwraps an IOException that arrives inside an UncheckedIOException, so callers only
            // have to handle IOException.
            throw e.getCause();
        }
        // Keys come in whatever order stringPropertyNames yields; the LinkedHashMap only keeps
        // that order for iteration.
        final Map<String, String> texts = new LinkedHashMap<>();
        for (final String key : properties.stringPropertyNames())
        {
            texts.put(key, properties.getProperty(key));
        }
        return texts;
    }
}
