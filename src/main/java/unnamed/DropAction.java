/*
 * A single asynchronous step run on drop, which reports its completion to a listener.
 */
package unnamed;

import com.drarovan.base.async.AsyncTaskCompletedListener;

/** What a drop does once it is let go; listener hears when it is done, or why it failed. */
public interface DropAction {
    void execute(AsyncTaskCompletedListener listener);
}
