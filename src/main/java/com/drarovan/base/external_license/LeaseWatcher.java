/*
 * Runs the native lease request and hands its outcome to a waiting thread. fetch stores the lease
 * in the shared slot and sets done under the watcher's lock, and waitForResult blocks on that lock
 * until done is set.
 */
package com.drarovan.base.external_license;

import unnamed.ValueHolder;

/**
 * Acquires the Splice lease for a token from the native SDK on its own thread, and hands the
 * resulting {@link LicenseLease} to the waiting checker through a slot. A lease the SDK does not
 * confirm, or any failure, gives an invalid lease.
 */
final class LeaseWatcher {

  LeaseWatcher(final ValueHolder slot) {
    this.slot = slot;
  }

  void fetch(final String token) {
    // Starts invalid, so an unconfirmed request, or an exception from the SDK, still stores an
    // invalid lease.
    LicenseLease lease = new LicenseLease(LicenseResult.invalid(), null, null);
    try {
      if (LicenseSdk.nativeLibrary().acquireSpliceLeaseFromSDK(token)) {
        lease = new LicenseLease(LicenseResult.VALID, this, token);
      }
    } finally {
      // Inside finally, so waiters wake even when the SDK call throws; the exception still
      // propagates after that.
      synchronized (this) {
        slot.setValue(lease);
        done = true;
        notifyAll();
      }
    }
  }

  /** Waits until fetch has put the lease in the slot; an interrupt ends the wait with an exception. */
  synchronized void waitForResult() {
    // Loops because wait can return spuriously; only done ends it.
    while (!done) {
      try {
        wait();
      } catch (final InterruptedException e) {
        Thread.currentThread().interrupt();
        throw new IllegalStateException(e);
      }
    }
  }

  private final ValueHolder slot;
  private boolean done;
}
