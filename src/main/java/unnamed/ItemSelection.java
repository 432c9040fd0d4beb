package unnamed;

import com.drarovan.base.async.ResultCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Items picked by the user: what a copy or a drag hands on. A selection is resolved into another
 * kind of selection (a {@link SelectionTarget}, e.g. the files of its samples) by jobs; those still
 * running stop on {@link #abort}.
 */
public class ItemSelection {
    private final List<Job> running = new ArrayList<>();

    /** Whether the selection can become a selection of the given class. */
    public boolean canResolveTo(final Class itemClass) {
        return itemClass.isInstance(this);
    }

    /** Starts target's job on this selection, or joins the listener to one of the same factory still running. */
    void resolve(final SelectionTarget target, final JobCallbacks callbacks, final ResultCallback listener) {
        for (final Job job : running) {
            if (job.getTarget().isSameFactory(target)) {
                job.addListener(listener);
                return;
            }
        }
        final Job job = target.createJob(this, callbacks);
        job.addListener(listener);
        running.add(job);
        job.run();
    }

    void finished(final Job job) {
        running.remove(job);
    }

    /** Stops the jobs resolving this selection; their listeners hear nothing more. */
    public void abort() {
        for (final Job job : List.copyOf(running)) {
            job.abort();
        }
        running.clear();
    }
}
