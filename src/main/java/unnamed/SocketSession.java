/*
 * A connection session that can be closed and then joined until it ends.
 */
package unnamed;

/** One connection a {@link SocketServer} accepted: it can be closed, then waited for. */
public interface SocketSession {
  void close();

  void join();
}
