/*
 * Fills controller extension info objects with known values, generates the Java and JavaScript
 * projects into a temporary folder, and inspects the files written. It checks that every value
 * reaches the output and that no unfilled placeholder remains. Missing or invalid fields must fail
 * before anything is written.
 */
package com.drarovan.base.extension.generator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.UUID;
import java.util.stream.Stream;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import unnamed.ExtensionGenerator;
import unnamed.FileEntry;
import unnamed.TemplateException;

class ControllerExtensionInfoTest {
  private static final UUID ID = UUID.fromString("0f1e2d3c-4b5a-6978-8796-a5b4c3d2e1f0");

  @TempDir
  Path dir;

  @BeforeAll
  static void setGenerator() {
    // Set once for the whole class, before any generateDriverFiles call needs a generator.
    ExtensionGeneratorHolder.setGenerator(new ExtensionGenerator());
  }

  /**
   * Generic so the same filler returns the concrete info type for both the Java and the JavaScript
   * tests.
   */
  private static <T extends ControllerExtensionInfo> T fill(final T info) {
    info.setName("Pad Controller");
    info.setVersion("1.2");
    info.setVendor("Acme");
    info.setAuthor("Jo Doe");
    info.setExtensionId(ID);
    info.setRequiredAPIVersion(18);
    info.setNumMidiInPorts(2);
    info.setNumMidiOutPorts(1);
    return info;
  }

  private static JavaControllerExtensionInfo javaInfo() {
    final JavaControllerExtensionInfo info = fill(new JavaControllerExtensionInfo());
    info.setClassName("PadController");
    info.setPackageName("com.acme.pads");
    info.setGroupId("com.acme");
    info.setArtifactId("pad-controller");
    return info;
  }

  private List<Path> files(final Path root) throws IOException {
    try (Stream<Path> paths = Files.walk(root)) {
      // Sorted so the list compares equal to a fixed expectation and index 3 always picks the same
      // file.
      return paths.filter(Files::isRegularFile).sorted().toList();
    }
  }

  @Test
  void generatesJavaProjectWithTheGivenValues() throws Exception {
    javaInfo().generateDriverFiles(FileEntry.forFile(dir.toFile()));

    final Path sources = dir.resolve("src/main/java/com/acme/pads");
    // The generated project holds exactly these four files, listed in sorted path order.
    assertEquals(List.of(dir.resolve("pom.xml"), sources.resolve("PadController.java"),
        sources.resolve("PadControllerDefinition.java"), dir.resolve("src/main/resources/META-INF/"
            + "services/com.drarovan.extension.controller.ControllerExtensionDefinition")),
        files(dir));

    final String pom = Files.readString(dir.resolve("pom.xml"));
    assertTrue(pom.contains("<groupId>com.acme</groupId>\n  <artifactId>pad-controller</artifactId>"
        + "\n  <version>1.2</version>"), pom);
    final String definition = Files.readString(sources.resolve("PadControllerDefinition.java"));
    for (final String value : List.of("package com.acme.pads;", "class PadControllerDefinition",
        "\"Pad Controller\"", "\"1.2\"", "\"Acme\"", "\"Jo Doe\"", ID.toString(), "return 18;",
        "return 2;", "return 1;", "new PadController(this, host)")) {
      assertTrue(definition.contains(value), value);
    }
    // The services file names the definition class by its fully qualified name.
    assertEquals("com.acme.pads.PadControllerDefinition", Files.readString(files(dir).get(3)).trim());
    for (final Path file : files(dir)) {
      // Any ${ left in a generated file means a template field went unfilled.
      assertFalse(Files.readString(file).contains("${"), file.toString());
    }
  }

  @Test
  void generatesJavascriptControllerWithTheGivenValues() throws Exception {
    fill(new JavascriptControllerExtensionInfo()).generateDriverFiles(FileEntry.forFile(dir.toFile()));

    final List<Path> files = files(dir);
    assertEquals(1, files.size());
    // The JavaScript project is a single .js file holding the values as object fields.
    assertTrue(files.get(0).getFileName().toString().endsWith(".js"), files.toString());
    final String script = Files.readString(files.get(0));
    for (final String value : List.of("name: \"Pad Controller\"", "version: \"1.2\"",
        "vendor: \"Acme\"", "author: \"Jo Doe\"", "extensionId: \"" + ID + "\"",
        "requiredAPIVersion: 18", "numMidiInPorts: 2", "numMidiOutPorts: 1")) {
      assertTrue(script.contains(value), value);
    }
  }

  @Test
  void refusesAMissingOrInvalidFieldAndWritesNothing() {
    final File out = dir.resolve("out").toFile();

    final JavascriptControllerExtensionInfo unnamed = fill(new JavascriptControllerExtensionInfo());
    // An empty name is rejected with this exact message.
    unnamed.setName("");
    assertEquals("Name cannot be empty", assertThrows(ExtensionException.class,
        () -> unnamed.generateDriverFiles(FileEntry.forFile(out))).getMessage());

    final JavaControllerExtensionInfo badPackage = javaInfo();
    // A package segment starting with a digit isn't a valid Java identifier.
    badPackage.setPackageName("com.1acme");
    assertThrows(ExtensionException.class,
        () -> badPackage.generateDriverFiles(FileEntry.forFile(out)));

    // Verified fields but no extension id: the template cannot be filled, so no file is written.
    final JavaControllerExtensionInfo noId = javaInfo();
    noId.setExtensionId(null);
    // The fields pass checks, so the failure comes from filling the template with no id.
    assertThrows(TemplateException.class, () -> noId.generateDriverFiles(FileEntry.forFile(out)));

    // None of the three failures created the output folder, so the checks run before any writing.
    assertFalse(out.exists());
  }
}
