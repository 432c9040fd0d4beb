/*
 * Both methods take a request, a context and an async flag; runWithResult also takes the
 * AsyncResult to hand back.
 */
package unnamed;

import com.drarovan.base.async.AsyncResult;

/** Runs the requests of deferred tasks, and hands them their results (see DeferredTask). */
public interface TaskRunner {
    void run(SampleInsertionHandler request, Object context, boolean async);

    void runWithResult(SampleInsertionHandler request, Object context, AsyncResult result, boolean async);
}
