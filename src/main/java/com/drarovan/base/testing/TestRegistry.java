/*
 * Root of the test tree. Tests added with addTest become its children, in the order added, and
 * folders added under a name are looked up by tests that climb to this node. addEnvDirectory lets
 * an environment variable override a default path for a folder.
 */
package com.drarovan.base.testing;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.TestDataDirectory;

/**
 * The root of the test tree: the registered tests, and the named folders they use (test data,
 * output, home...).
 */
public class TestRegistry extends TestNode {
   private final List<BaseTest> mTests = new ArrayList<>();
   private final Map<String, TestDataDirectory> mDirectories = new HashMap<>();

   public void addTest(final BaseTest p_test) {
      mTests.add(p_test);
   }

   public TestDataDirectory addDirectory(final String p_name, final File p_directory) {
      final TestDataDirectory directory = new TestDataDirectory(p_directory);
      // Registering a name again replaces the earlier folder; the new TestDataDirectory is
      // returned either way.
      mDirectories.put(p_name, directory);
      return directory;
   }

   /**
    * Registers the folder named by the environment variable, or else the default path; with
    * neither, nothing is registered and null is returned.
    */
   public TestDataDirectory addEnvDirectory(final String p_name, final String p_variable, final String p_defaultPath) {
      final String path = System.getenv(p_variable);
      // A variable that is unset, empty or only whitespace falls back to the default, e.g. an
      // empty value registers p_defaultPath instead.
      if (path != null && !path.isBlank()) {
         return addDirectory(p_name, new File(path));
      }
      return p_defaultPath == null ? null : addDirectory(p_name, new File(p_defaultPath));
   }

   public TestDataDirectory addEnvDirectory(final String p_name, final String p_variable, final File p_default) {
      return addEnvDirectory(p_name, p_variable, p_default.getPath());
   }

   public TestDataDirectory getDirectory(final String p_name) {
      return mDirectories.get(p_name);
   }

   @Override
   protected void listChildren(final Collection p_children) {
      p_children.addAll(mTests);
   }
}
