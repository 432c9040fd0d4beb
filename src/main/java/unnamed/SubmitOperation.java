/*
 * Asynchronous operation that, when run, hands its request to the submitter together with the
 * target endpoint's address and an enabled flag, both fixed at construction.
 */
package unnamed;

import com.drarovan.base.async.AsyncRequest;

class SubmitOperation extends AsyncOperation<AsyncRequest> {
    final Submitter submitter;
    final boolean enabled;
    final Endpoint target;

    SubmitOperation(Endpoint target, CallerContext callerContext, TrackedReference trackedReference, RequestInfo request, Submitter submitter, boolean enabled) {
        super(callerContext, trackedReference, request);
        this.submitter = submitter;
        this.enabled = enabled;
        this.target = target;
    }

    @Override
    protected void submitAsync(AsyncRequest request) {
        // The endpoint address is read at submit time, not when the operation is built.
        submitter.submit(target.address, enabled, request);
    }
}
