package com.drarovan.flt.app;

import com.drarovan.base.async.AsyncCompletion;
import com.drarovan.base.async.ItemConsumer;

import java.util.Objects;

import unnamed.ContentItem;

/**
 * Opens each item through app.openItem, handing over the completion. finish then refreshes once
 * after all items. The placement value is ignored.
 */
class ClipEventForwarder implements ItemConsumer {
  final AgentDebugBridge session;

  ClipEventForwarder(AgentDebugBridge session) {
    Objects.requireNonNull(session);
    this.session = session;
  }


  public void onItem(ContentItem item, int placement, AsyncCompletion callback) {
    this.session.app.openItem(item, false, null, callback);
  }


  @Override
  public void finish() {
    this.session.app.refresh();
  }


  @Override
  public void accept(Object item, int option, AsyncCompletion callback) {
    onItem((ContentItem)item, option, callback);
  }
}
