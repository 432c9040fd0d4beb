/*
 * generate renders the whole template tree into an in-memory map from output path to text, then
 * writes each entry. render walks the folders depth-first in name order, fill replaces the
 * placeholders in one string, and value resolves a placeholder by chaining the public getters that
 * getter finds.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Renders a template folder into an output folder. Every file of the template folder is copied to
 * the same relative path in the output, with each placeholder ${a.b} in its text and in its path
 * replaced by the value that the data model gives for a.b. A folder whose name holds a placeholder
 * takes the value as a Java package name: com.example becomes the folders com/example.
 * <p>
 * All files are rendered before the first one is written, so a placeholder that cannot be filled
 * writes nothing.
 */
public class TemplateProcessor {
  /**
   * Group 1 is the dotted path of word characters: ${app.name} yields app.name, while ${} and
   * ${a-b} do not match and stay literal.
   */
  private static final Pattern PLACEHOLDER = Pattern.compile("\\$\\{([\\w.]+)}");

  private final FileEntry mTemplateDirectory;

  public TemplateProcessor(final FileEntry templateDirectory) {
    mTemplateDirectory = templateDirectory;
  }

  public void generate(final TemplateDataModel model, final FileEntry output)
      throws TemplateException {
    if (!mTemplateDirectory.isDirectory()) {
      throw new TemplateException("No template folder " + mTemplateDirectory);
    }

    // LinkedHashMap keeps rendering order for writing; two entries that render to the same path
    // leave only the later text.
    final Map<String, String> files = new LinkedHashMap<>();
    render(model, mTemplateDirectory, "", files);

    for (final Map.Entry<String, String> file : files.entrySet()) {
      // A failure stops at that file; files already written stay written.
      try (OutputStream out = output.child(file.getKey()).openOutputStream()) {
        out.write(file.getValue().getBytes(StandardCharsets.UTF_8));
      } catch (IOException | RuntimeException e) {
        throw new TemplateException("Cannot write " + file.getKey() + " in " + output, e);
      }
    }
  }

  private void render(final TemplateDataModel model, final FileEntry directory,
      final String path, final Map<String, String> files) throws TemplateException {
    // Sorting by name fixes the order of rendering and of writing.
    for (final FileEntry entry : directory.listFiles().stream()
        .sorted((a, b) -> a.getName().compareTo(b.getName())).toList()) {
      final String name = fill(model, entry.getName());

      if (entry.isDirectory()) {
        // An unchanged name means there was no placeholder, so a folder such as a.b keeps its dot;
        // a folder ${pkg} with pkg com.example becomes com/example/. File names keep their dots.
        final String folder = name.equals(entry.getName()) ? name : name.replace('.', '/');
        render(model, entry, path + folder + "/", files);
      } else {
        final String text;
        try (InputStream in = entry.openInputStream()) {
          text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException | RuntimeException e) {
          throw new TemplateException("Cannot read template " + entry, e);
        }
        files.put(path + name, fill(model, text));
      }
    }
  }

  private static String fill(final TemplateDataModel model, final String text)
      throws TemplateException {
    final Matcher matcher = PLACEHOLDER.matcher(text);
    final StringBuilder result = new StringBuilder();

    while (matcher.find()) {
      // quoteReplacement makes $ and backslash in values literal, so a value such as $5 is
      // inserted as it is.
      matcher.appendReplacement(result, Matcher.quoteReplacement(value(model, matcher.group(1))));
    }
    matcher.appendTail(result);

    return result.toString();
  }

  private static String value(final TemplateDataModel model, final String placeholder)
      throws TemplateException {
    Object value = model;

    // Each segment calls one getter on the previous result: a.b reads model.getA(), then getB() on
    // that, and the last value's toString is inserted.
    for (final String property : placeholder.split("\\.")) {
      final Method getter = getter(value.getClass(), property);
      if (getter == null) {
        throw new TemplateException("Unknown placeholder ${" + placeholder + "}");
      }
      try {
        value = getter.invoke(value);
      } catch (IllegalAccessException | InvocationTargetException e) {
        throw new TemplateException("Cannot read ${" + placeholder + "}", e);
      }
      // A null at any step ends rendering, since no getter can be called on it.
      if (value == null) {
        throw new TemplateException("${" + placeholder + "} has no value");
      }
    }

    return value.toString();
  }

  private static Method getter(final Class<?> type, final String property) {
    // Only the first letter is upper-cased: name gives getName or isName, and getMethod finds only
    // public methods, inherited ones included.
    final String suffix = property.isEmpty() ? "" :
        Character.toUpperCase(property.charAt(0)) + property.substring(1);

    for (final String name : new String[] {"get" + suffix, "is" + suffix}) {
      try {
        return type.getMethod(name);
      } catch (NoSuchMethodException e) {
        // try the next form
      }
    }
    return null;
  }
}
