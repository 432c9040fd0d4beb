package unnamed;

import java.util.concurrent.locks.ReentrantLock;

/**
 * Runs actions one at a time per key. Keys are spread over a fixed number of locks by their hash,
 * so two keys may share a lock, but one key always gets the same lock.
 */
public final class KeyedLock {
  /** An action that may throw any exception. */
  public interface Action {
    void run() throws Exception;
  }

  private final ReentrantLock[] locks;

  public KeyedLock(final int lockCount) {
    this.locks = new ReentrantLock[lockCount];
    for (int i = 0; i < lockCount; i++) {
      this.locks[i] = new ReentrantLock();
    }
  }

  public void runExclusive(final Object key, final Action action) throws Exception {
    final ReentrantLock lock = this.locks[Math.floorMod(key.hashCode(), this.locks.length)];
    lock.lock();
    try {
      action.run();
    } finally {
      lock.unlock();
    }
  }
}
