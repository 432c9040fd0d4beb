/*
 * Continues a document load: on success it copies the source document's track count onto the
 * target, inserts the held clips into the target's tracks at index 0, and passes the target to the
 * next callback; failures go straight to next.
 */
package com.drarovan.flt.app;

import com.drarovan.base.async.ResultCallback;
import com.drarovan.flt.document.core.master.Document;

import java.util.List;
import java.util.Objects;

class DocumentLoadCallback implements ResultCallback {
  final ResultCallback next;
  final Document target;
  final Document source;
  final List clips;

  DocumentLoadCallback(StudioApp app, ResultCallback next, Document target, Document source, List clips) {
    this.next = next;
    this.target = target;
    this.source = source;
    this.clips = clips;
    Objects.requireNonNull(app);
  }


  @Override
  public void onFailure(Exception exception) {
    // A null next callback drops both failures and results.
    if (this.next != null) {
      this.next.onFailure(exception);
    }
  }


  public void onLoaded(LoadResult loadResult) {
    Document document = this.target;
    int trackCount = this.source.getTracks().config().trackCount().getInt();
    document.getTracks().setTrackCount(trackCount);
    this.target.getTracks().insertItems(this.clips, 0, true, null);
    if (this.next != null) {
      this.next.onSuccess(this.target);
    }
  }


  @Override
  public void onSuccess(Object result) {
    onLoaded((LoadResult)result);
  }
}
