/*
 * Abstract base that holds three fixed references for subclasses: the caller context, the tracked
 * reference and the request info. A subclass only implements submitAsync, which receives the
 * request typed by T.
 */
package unnamed;

/**
 * An operation that hands a request on asynchronously (see SubmitOperation): made for a caller,
 * with the reference it is tracked by and the request's description.
 */
public abstract class AsyncOperation<T> {
    protected final CallerContext callerContext;
    protected final TrackedReference trackedReference;
    protected final RequestInfo requestInfo;

    protected AsyncOperation(final CallerContext callerContext, final TrackedReference trackedReference,
        final RequestInfo requestInfo) {
        this.callerContext = callerContext;
        this.trackedReference = trackedReference;
        this.requestInfo = requestInfo;
    }

    /** Hands request on; the answer comes later. */
    protected abstract void submitAsync(T request);
}
