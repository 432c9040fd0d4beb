package com.drarovan.flt.app.testing;

import java.util.ArrayList;
import java.util.List;

/** The in-app test runner: the projects the running tests have open. */
public final class TestRunnerService implements TestHost, ProjectAccess {
   private static final TestRunnerService INSTANCE = new TestRunnerService();

   private final List<TestProject> mProjects = new ArrayList<>();
   private volatile boolean mExpectingFailure;
   private volatile DrarovanStudioTest mCurrentTest;

   public static TestRunnerService instance() {
      return INSTANCE;
   }

   public synchronized void addProject(final TestProject project) {
      mProjects.add(project);
   }

   public synchronized void removeProject(final TestProject project) {
      mProjects.remove(project);
   }

   /** Closes every project still open; a wrapper of a project closed already (through another wrapper) is dropped. */
   public void closeProjects() {
      final List<TestProject> open;
      synchronized (this) {
         open = List.copyOf(mProjects);
      }
      for (final TestProject project : open) {
         if (project.isAttached()) {
            project.closeProject();
         } else {
            removeProject(project);
         }
      }
   }

   /** The runner hosts the test projects: it is told which test works in them. */
   @Override
   public void setCurrentTest(final DrarovanStudioTest test) {
      mCurrentTest = test;
   }

   @Override
   public void attach(final DrarovanStudioTest test) {
      setCurrentTest(test);
   }

   /** True while the running test is expected to fail (its waits then have no time limit). */
   public boolean isExpectingFailure() {
      return mExpectingFailure;
   }

   public void setExpectingFailure(final boolean expectingFailure) {
      mExpectingFailure = expectingFailure;
   }
}
