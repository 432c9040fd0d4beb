package com.drarovan.flt.app;

import com.drarovan.base.async.AsyncTaskCompletedListener;
import com.drarovan.base.async.ItemConsumer;

import java.util.Objects;

import unnamed.OpenProject;

/**
 * Closes each item through app.closeProject, without saving, handing over the completion. finish then refreshes once
 * after all items. The placement value is ignored.
 */
class ClipEventForwarder implements ItemConsumer {
  final AgentDebugBridge session;

  ClipEventForwarder(AgentDebugBridge session) {
    Objects.requireNonNull(session);
    this.session = session;
  }


  public void onItem(OpenProject item, int placement, AsyncTaskCompletedListener callback) {
    this.session.app.closeProject(item, false, null, callback);
  }


  @Override
  public void finish() {
    this.session.app.refresh();
  }


  @Override
  public void accept(Object item, int option, AsyncTaskCompletedListener callback) {
    onItem((OpenProject)item, option, callback);
  }
}
