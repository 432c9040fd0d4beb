package com.drarovan.flt.app.testing;

import com.drarovan.base.async.AsyncTaskCompletedListener;
import com.drarovan.flt.document.core.master.Document;

import java.io.File;

import unnamed.Localizer;

/**
 * The application as the in-app tests reach it. The test projects are documents made on the
 * engine thread; the application's project list (StudioApp) does not hold them, so they are
 * closed here.
 */
public final class TestApplication {
   private static final TestApplication INSTANCE = new TestApplication();

   public static TestApplication instance() {
      return INSTANCE;
   }

   /** Closes the document on the engine thread, releasing its tree, and tells listener. */
   public void closeDocument(final Document document, final AsyncTaskCompletedListener listener) {
      assert Localizer.eventLoop().isEventDispatchThread();
      document.close();
      listener.taskCompleted();
   }

   /** The audio engine's log, or null: no engine runs in this build (see unnamed.AudioEngine), so there is none. */
   public File getEngineLogFile() {
      return null;
   }
}
