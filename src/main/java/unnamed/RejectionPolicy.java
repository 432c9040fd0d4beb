/*
 * Holds one shared RejectedExecutionHandler, the JDK's CallerRunsPolicy, for thread pools to use.
 */
package unnamed;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * What a full worker pool does with one more task: the submitting thread runs it itself, so no
 * task is lost and the submitter is slowed down.
 */
public final class RejectionPolicy
{
   /**
    * If the executor has been shut down, this policy discards the task instead of running it.
    */
   public static final RejectedExecutionHandler POLICY = new ThreadPoolExecutor.CallerRunsPolicy();

   private RejectionPolicy()
   {
   }
}
