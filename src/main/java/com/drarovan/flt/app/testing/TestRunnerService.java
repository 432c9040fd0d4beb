package com.drarovan.flt.app.testing;

import java.util.ArrayList;
import java.util.List;

/** The in-app test runner: the projects the running tests have open. */
public final class TestRunnerService {
   private static final TestRunnerService INSTANCE = new TestRunnerService();

   private final List<TestProject> mProjects = new ArrayList<>();
   private volatile boolean mExpectingFailure;

   public static TestRunnerService instance() {
      return INSTANCE;
   }

   public synchronized void addProject(final TestProject project) {
      mProjects.add(project);
   }

   public synchronized void removeProject(final TestProject project) {
      mProjects.remove(project);
   }

   /** Closes every project still open. */
   public void closeProjects() {
      final List<TestProject> open;
      synchronized (this) {
         open = List.copyOf(mProjects);
      }
      for (final TestProject project : open) {
         project.closeProject();
      }
   }

   /** True while the running test is expected to fail (its waits then have no time limit). */
   public boolean isExpectingFailure() {
      return mExpectingFailure;
   }

   public void setExpectingFailure(final boolean expectingFailure) {
      mExpectingFailure = expectingFailure;
   }
}
