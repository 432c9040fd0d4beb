/*
 * Keeps the track context it was given and registers itself on the task inside the constructor, so
 * each instance listens from the moment it is created.
 */
package unnamed;

import com.drarovan.base.async.AsyncOperation;
import com.drarovan.base.async.AsyncTask;

/** Listens to a task run for a track: told the task's result once it ends. */
public abstract class AbstractListener implements AsyncOperation.ResultListener
{
   private final TrackContext context;

   protected AbstractListener(final TrackContext context, final AsyncTask task)
   {
      this.context = context;
      task.addResultListener(this);
   }

   public TrackContext getContext()
   {
      return context;
   }
}
