/*
 * Wraps a sample insertion request as an asynchronous selection task; running it, or delivering a
 * result, hands the request to the TaskRunner with a null second argument and true as the last
 * flag.
 */
package unnamed;

import com.drarovan.base.async.AsyncResult;
import com.drarovan.base.async.AsyncResultBase;

import java.util.Objects;

class DeferredTask extends SelectionTaskBase {

  final TaskRunner taskRunner;
  final SampleInsertionHandler request;

  DeferredTask(SampleInsertionHandler request, ItemSelection mode, TaskTag stringTag, SharedState shared, TaskRunner taskRunner)
  {
    super(mode, stringTag, shared);
    this.request = Objects.requireNonNull(request);
    this.taskRunner = taskRunner;
  }

  @Override
  public boolean isAsync() {
    return true;
  }

  @Override
  protected void runTask() {
    taskRunner.run(request, null, true);
  }

  protected void dispatchResult(AsyncResult result) {
    taskRunner.runWithResult(request, null, result, true);
  }

  @Override
  protected void dispatchBase(AsyncResultBase base) {
    // Assumes only AsyncResult instances arrive here; any other subtype throws ClassCastException.
    dispatchResult((AsyncResult)base);
  }
}
