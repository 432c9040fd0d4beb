/*
 * A non-interactive render job for RenderProjectsTests. It renders the given tracks and time range
 * of a document. When rendering ends, it posts a call to the owner's renderFinished with the
 * output file, the outcome and the latch, through owner.asyncExec.
 */
package com.drarovan.flt.app.testing.tests;

import com.drarovan.flt.document.core.master.Document;

import java.io.File;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import unnamed.RenderJobBase;

class RenderTask extends RenderJobBase {
    RenderTask(
        final RenderProjectsTests owner,
        final Document document,
        final List selectedTracks,
        final String[] labels,
        final boolean includeFilledHoles,
        final double mTimeStart,
        final double mTimeEnd,
        final File mOutputFile,
        final CountDownLatch mDoneLatch
    ) {
        super(document, selectedTracks, labels, includeFilledHoles, mTimeStart, mTimeEnd);
        this.owner = owner;
        this.outputFile = mOutputFile;
        this.doneLatch = mDoneLatch;
    }

    @Override
    protected boolean isInteractive() {
        return false;
    }

    @Override
    protected void onRenderComplete(final boolean success, final String errorMessage) {
        // The base handling runs first. The owner is then notified through asyncExec rather than
        // directly on the calling thread, and renderFinished receives doneLatch along with success
        // and the error message.
        super.onRenderComplete(success, errorMessage);
        owner.asyncExec(() -> owner.renderFinished(outputFile, success, errorMessage, doneLatch));
    }

    final RenderProjectsTests owner;
    final File outputFile;
    final CountDownLatch doneLatch;

}
