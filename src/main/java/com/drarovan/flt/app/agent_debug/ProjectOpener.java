/*
 * Connects an asynchronous project open to a blocking caller. onOpened stores the event, lists the
 * hierarchies when the open succeeded, and releases a one-count latch; await blocks on that latch,
 * then turns the event into a JSON summary or throws.
 */
package com.drarovan.flt.app.agent_debug;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import unnamed.JsonFields;

/**
 * Waits for a project to finish opening and reports the result.
 */
final class ProjectOpener implements PendingResult {

  private final File file;
  private final AgentDebugReads reads;

  ProjectOpener(File file, AgentDebugReads reads) {
    this.file = file;
    this.reads = reads;
  }

  /**
   * Records the result and releases the waiting caller.
   */
  final void onOpened(ProjectEvent event) {
    this.result = event;
    // On an error the hierarchies stay null; await throws before it would read them.
    if (event.getError() == null) {
      hierarchies = reads.listHierarchies(null, 0, 0, "none");
    }
    // Counted down last, so both volatile fields are written before await can get past the latch.
    openedLatch.countDown();
  }

  @Override
  public String await() throws InterruptedException {
    // Waits at most 180 seconds and throws on timeout rather than reporting a partial result.
    if (!openedLatch.await(180L, TimeUnit.SECONDS)) {
      throw new IllegalStateException(
          "the project was still opening after 180s - opening one "
              + "raises a dialog when it asks something, and a dialog blocks the run loop");
    }
    if (result.getError() != null) {
      throw new IllegalStateException(
          "could not open " + file.getAbsolutePath() + ": " + result.getError());
    }
    StringBuilder sb = new StringBuilder(1024);
    sb.append("{ ");
    JsonFields.appendText(sb, true, "opened", file.getAbsolutePath());
    JsonFields.appendText(sb, false, "project", result.getProjectName());
    JsonFields.appendField(sb, false, "wasAlreadyOpen", result.wasAlreadyOpen());
    JsonFields.appendField(sb, false, "hierarchies", hierarchies);
    sb.append(" }");
    return sb.toString();
  }

  private final CountDownLatch openedLatch = new CountDownLatch(1);
  private volatile ProjectEvent result;
  private volatile String hierarchies;
}
