package unnamed;

import com.drarovan.extension.callback.Callback;

/**
 * Base class for tasks that are associated with a callback.
 */
public abstract class CallbackTask extends TaskBase implements TaskHandle {

    /**
     * Passes the callback straight to TaskBase; this class keeps no state of its own.
     */
    public CallbackTask(TaskContext taskContext, Callback cb) {
        super(taskContext, cb);
    }
}
