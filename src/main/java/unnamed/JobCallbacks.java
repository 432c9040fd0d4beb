package unnamed;

/** How a job hands its result back. {@link #DEFAULT} hands it on the thread that finishes the job. */
public interface JobCallbacks {
    JobCallbacks DEFAULT = Runnable::run;

    void deliver(Runnable report);
}
