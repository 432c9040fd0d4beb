/*
 * Creates one test per known file under "files-to-import" whose extension is in a supported set,
 * and imports each file into a new temporary Document. The importer used is the first
 * ProjectFileImporter in the app context whose supported extensions match the file's extension,
 * ignoring case. The import runs as one modification on an ApiProject wrapper with undo turned
 * off. Afterwards the resulting document must contain more than one node.
 */
package com.drarovan.flt.app.testing.tests;

import com.drarovan.base.io.FileNames;
import com.drarovan.base.testing.TestCategory;
import com.drarovan.base.testing.TestMethod;
import com.drarovan.extension.importer.FileImporterExtensionDefinition;
import com.drarovan.extension.importer.ProjectFileImporter;
import com.drarovan.flt.app.AppContext;
import com.drarovan.flt.app.StudioApp;
import com.drarovan.flt.document.api.document.ApiProject;
import com.drarovan.flt.document.core.master.Document;
import com.drarovan.ramona.core.Controller;
import com.drarovan.ramona.core.NodeFinder;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import unnamed.FileEntry;
import unnamed.FileKind;
import unnamed.UndoHelper;

@TestCategory(name = "Files")
public class ImporterTests extends DrarovanStudioTestDataFileTest {

   @Override
   protected String getTopLevelDirectoryPath() {
      return "files-to-import";
   }

   @Override
   protected boolean mustKnowFileType() {
      return false;
   }

   @Override
   protected boolean canNodeBeEmpty() {
      return true;
   }

   @Override
   protected boolean shouldCreateTestForFile(final FileEntry fileEntry) {
      return fileEntry.isKnown() && isExtensionSupported(fileEntry.getExtension());
   }

   /**
    * "aaf" is accepted only when supportsAaf() is true, while "als", "dawproject", "flp" and
    * "axbw" are always accepted. Every comparison ignores case.
    */
   private boolean isExtensionSupported(String extension) {
      if (AppContext.getInstance().supportsAaf() && extension.equalsIgnoreCase("aaf")) {
         return true;
      }
      return extension.equalsIgnoreCase("als") || extension.equalsIgnoreCase("dawproject") || extension.equalsIgnoreCase("flp") || extension.equalsIgnoreCase(
         "axbw");
   }

   /**
    * Test selection here goes by extension in shouldCreateTestForFile, so this kind-based hook
    * throws IllegalStateException if it is ever called.
    */
   @Override
   protected boolean shouldCreateTestForFileType(final FileKind fileKind) {
      throw new IllegalStateException();
   }

   /**
    * Evaluated through get. It returns null when no registered importer matches, which
    * canImportProject reports through its "Found importer" check.
    */
   ProjectFileImporter getImporter() {
      return (ProjectFileImporter) get(() -> ((List<FileImporterExtensionDefinition>) AppContext.getInstance()
                                 .getImporters().getDefinitions()).stream()
                                 .filter(d -> d instanceof ProjectFileImporter)
                                 .filter(d -> Arrays.stream(d.getSupportedFileExtensions())
                                                    .anyMatch(supportedExtension -> supportedExtension.equalsIgnoreCase(
                                                       getFile().getExtension())))
                                 .map(ProjectFileImporter.class::cast)
                                 .findFirst()
                                 .orElse(null));
   }

   @TestMethod
   public void canImportProject() {
      ProjectFileImporter importer = getImporter();
      check("Found importer", importer != null);

      final Document document = Document.create("");
      final FileEntry file = getFile();
      UUID id = UUID.randomUUID();
      // Only the first slot is ever used; it becomes true once importProject returns inside
      // runAsOneModification without throwing.
      final boolean[] finished = {false, false};
      // Undo stays disabled for the whole import and is re-enabled in the outer finally, so it is
      // restored even when the import throws.
      UndoHelper.disableUndo();
      try {
         document.setId(id);
         // The document's file path is a file named after its random id inside the app's temp
         // directory, and the document is marked temporary. The imported file's path is recorded
         // as its source.
         document.setFilePath(getTemporaryProjectPath(id).getAbsolutePath());
         document.setTemporary(true);
         document.setSource(FileNames.getPath(file.getFile()));
         ApiProject project = new ApiProject(document);
         try {
            project.runAsOneModification(() -> {
               importer.importProject(file.getFile(), project.getFactory(), project);
            });
            finished[0] = true;
         } finally {
            // The ApiProject wrapper is disposed whether or not the import succeeds, while the
            // document stays open for the node count below.
            project.dispose();
         }
      } catch (IOException e) {
         // On an IOException the document is closed before the test fails with that exception.
         document.close();
         fail(e);
      } finally {
         UndoHelper.enableUndo();
      }
      check("Finished import", finished[0]);
      // NodeFinder with a null second argument counts the nodes it finds under the document, and
      // that count must exceed 1.
      check("Object count", getObjectCount(document)).isGreaterThan(1L);
      document.close();
   }

   private long getObjectCount(Document document2) {
      return (Long) get(() -> NodeFinder.find((Controller) document2, (String) null).count());
   }

   private boolean compareProjects(Document document1, Document document2) {
      return compareLists((List<?>) get(() -> NodeFinder.find((Controller) document1, (String) null).collect(Collectors.toList())),
         (List<?>) get(() -> NodeFinder.find((Controller) document2, (String) null).collect(Collectors.toList())));
   }

   /**
    * Walks both lists in step up to the longer length. A length mismatch returns false at the
    * first index past the shorter list, and otherwise each pair must have the exact same runtime
    * class. For example, lists of sizes 3 and 2 return false at index 2 unless an earlier pair
    * already differed.
    */
   private boolean compareLists(List<?> list1, List<?> list2) {
      int n = Math.max(list1.size(), list2.size());
      for (int i = 0; i < n; i++) {
         if (i >= list1.size()) {
            return false;
         }
         if (i >= list2.size()) {
            return false;
         }
         if (!compareObjects(list1.get(i), list2.get(i))) {
            return false;
         }
      }
      return true;
   }

   private boolean compareObjects(Object o1, Object o2) {
      return o1.getClass() == o2.getClass(); // only on type level
   }

   private File getTemporaryProjectPath(UUID documentId) {
      return new File(StudioApp.instance().tempDirectory(), documentId.toString());
   }
}
