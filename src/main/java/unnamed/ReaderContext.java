package unnamed;

/** The thread that owns the program's state: tasks handed to it run there, one after another. */
public interface ReaderContext {
  void asyncExec(Runnable task);
}
