/*
 * Loads a mapping file once, in the constructor, into a class table and a method table, then
 * rewrites single stack frame strings against them. Each class line sets the current class, and
 * the method lines after it are filed under that class's frame name joined with the method's frame
 * name. The tables are written only during construction.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Maps stack frames of an obfuscated build back to the original names, using the obfuscator's
 * mapping file (ProGuard format: "original.Class -> obf.Class:" lines, each followed by indented
 * member lines such as "12:15:void method(int):34:37 -> b"). The build's jar is kept with it so
 * that both files can be checked to belong together.
 */
public final class Deobfuscator
{
   /**
    * Group 1 is the name to restore; group 2 is the name frames carry, which keys the class table.
    */
   private static final Pattern CLASS_LINE = Pattern.compile("^(\\S+) -> (\\S+):$");
   /**
    * Groups 1 and 2 hold the line range seen in frames, group 3 the method name after the return
    * type, group 4 the first line it maps to and group 6 the frame name. Field lines have no
    * parentheses and never match.
    */
   private static final Pattern METHOD_LINE =
      Pattern.compile("^\\s+(?:(\\d+):(\\d+):)?\\S+ ([^\\s(]+)\\([^)]*\\)(?::(\\d+)(?::(\\d+))?)? -> (\\S+)$");
   private static final Pattern FRAME = Pattern.compile("^(.*?)([\\w$.]+)\\.([\\w$<>]+)\\(([^:)]*)(?::(\\d+))?\\)$");

   private final File mappingFile;
   private final File jarFile;
   private final boolean mapLineNumbers;
   private final Map<String, String> classes = new HashMap<>();
   private final Map<String, List<MethodMapping>> methods = new HashMap<>();

   private record MethodMapping(int obfuscatedStart, int obfuscatedEnd, String name, int originalStart) {}

   public Deobfuscator(final File mappingFile, final File jarFile, final boolean mapLineNumbers)
      throws DeobfuscatorException
   {
      this.mappingFile = mappingFile;
      this.jarFile = jarFile;
      this.mapLineNumbers = mapLineNumbers;
      final List<String> lines;
      try {
         lines = Files.readAllLines(mappingFile.toPath(), StandardCharsets.UTF_8);
      }
      catch (final IOException e) {
         throw new DeobfuscatorException("Cannot read mapping file " + mappingFile, e);
      }
      String obfuscatedClass = null;
      for (final String line : lines) {
         final Matcher c = CLASS_LINE.matcher(line);
         if (c.matches()) {
            obfuscatedClass = c.group(2);
            classes.put(obfuscatedClass, c.group(1));
            continue;
         }
         final Matcher m = METHOD_LINE.matcher(line);
         if (m.matches() && obfuscatedClass != null) {
            // A missing range covers every line, 0 to Integer.MAX_VALUE; digits beyond the int
            // range make parseInt throw an unwrapped NumberFormatException.
            final int start = m.group(1) != null ? Integer.parseInt(m.group(1)) : 0;
            final int end = m.group(2) != null ? Integer.parseInt(m.group(2)) : Integer.MAX_VALUE;
            final int originalStart = m.group(4) != null ? Integer.parseInt(m.group(4)) : start;
            methods.computeIfAbsent(obfuscatedClass + "." + m.group(6), k -> new ArrayList<>())
               .add(new MethodMapping(start, end, m.group(3), originalStart));
         }
      }
   }

   public File getMappingFile()
   {
      return mappingFile;
   }

   public File getJarFile()
   {
      return jarFile;
   }

   /**
    * Maps one frame as printed by {@link StackTraceElement#toString()}, for example
    * "a.b.c(SourceFile:13)". A frame of a class the mapping does not name is returned unchanged.
    */
   public String deobfuscateFrame(final String frame)
   {
      final Matcher f = FRAME.matcher(frame);
      if (!f.matches())
         return frame;
      final String original = classes.get(f.group(2));
      if (original == null)
         return frame;
      String method = f.group(3);
      int line = f.group(5) != null ? Integer.parseInt(f.group(5)) : -1;
      final List<MethodMapping> candidates = methods.get(f.group(2) + "." + method);
      // With no entry, or none whose range holds the line, the method keeps its frame name while
      // the class is still restored; a line of -1 takes the first candidate.
      if (candidates != null) {
         for (final MethodMapping mapping : candidates) {
            if (line < 0 || (line >= mapping.obfuscatedStart() && line <= mapping.obfuscatedEnd())) {
               method = mapping.name();
               if (mapLineNumbers && line >= 0)
                  line = mapping.originalStart() + line - mapping.obfuscatedStart();
               break;
            }
         }
      }
      String simpleName = original.substring(original.lastIndexOf('.') + 1);
      // The file name comes from the restored class up to its first '$', so x.Foo$Bar gives
      // Foo.java; a '$' at index 0 is kept.
      if (simpleName.indexOf('$') > 0)
         simpleName = simpleName.substring(0, simpleName.indexOf('$'));
      // Example: with a mapped to x.Foo and "12:15:void run():34:37 -> b" under it, "at
      // a.b(SourceFile:13)" becomes "at x.Foo.run(Foo.java:35)".
      return f.group(1) + original + "." + method + "(" + simpleName + ".java" + (line >= 0 ? ":" + line : "") + ")";
   }
}
