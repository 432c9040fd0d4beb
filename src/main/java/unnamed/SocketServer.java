/*
 * start binds a loopback server socket and runs a daemon thread that accepts connections and turns
 * each one into a session kept in a list. Sessions remove themselves through removeConnection, and
 * stop closes the listener and then closes and joins every session. The server socket is guarded
 * by the object's lock, and the session list by its own lock.
 */
package unnamed;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

/**
 * Listens on the loopback interface only and hands each accepted socket to {@link #createSession}.
 * The port is the system property {@code <settingName>.port}; 0 takes any free port.
 */
public abstract class SocketServer {
  public static final int DEFAULT_PORT = 47100;

  private final String name;
  private final String settingName;
  private final List<SocketSession> sessions = new ArrayList<>();
  private ServerSocket serverSocket;
  private Thread acceptThread;

  protected SocketServer(String name, String settingName) {
    this.name = name;
    this.settingName = settingName;
  }

  protected abstract SocketSession createSession(Socket socket) throws IOException;

  /** The port the setting asks for. */
  public int getConfiguredPort() {
    // Falls back to DEFAULT_PORT when the property is missing or not a number; setting it to 0
    // takes any free port.
    return Integer.getInteger(settingName + ".port", DEFAULT_PORT);
  }

  public synchronized void start() throws IOException {
    // Binds to the loopback address with a backlog of 50, so only local clients can connect.
    serverSocket = new ServerSocket(getConfiguredPort(), 50, InetAddress.getLoopbackAddress());
    acceptThread = new Thread(this::acceptLoop, name + " server");
    // A daemon thread, so a server left running does not keep the JVM alive.
    acceptThread.setDaemon(true);
    acceptThread.start();
    FloatMainApp.category.info(name + " listening on " + serverSocket.getInetAddress().getHostAddress() + ":" + getPort());
  }

  /** The port listened on, or -1 before start. */
  public synchronized int getPort() {
    return serverSocket != null ? serverSocket.getLocalPort() : -1;
  }

  private void acceptLoop() {
    final ServerSocket listening;
    synchronized (this) {
      // Read once under the lock; the loop then uses the local copy.
      listening = serverSocket;
    }
    while (!listening.isClosed()) {
      final Socket socket;
      try {
        // accept blocks until a client connects; closing the socket in stop makes it throw, which
        // ends the loop.
        socket = listening.accept();
      } catch (IOException e) {
        break;
      }
      try {
        final SocketSession session = createSession(socket);
        synchronized (sessions) {
          sessions.add(session);
        }
      } catch (IOException | RuntimeException e) {
        // When a session fails to start, its socket is closed and the loop keeps accepting.
        FloatMainApp.category.error(name + " could not start a session", e);
        try {
          socket.close();
        } catch (IOException ignored) {
          // Already failing.
        }
      }
    }
  }

  /** Called by a session whose connection has ended. */
  public void removeConnection(SocketSession session) {
    synchronized (sessions) {
      sessions.remove(session);
    }
  }

  /** Stops listening, then closes every session and waits for each. */
  public void stop() {
    synchronized (this) {
      if (serverSocket != null) {
        try {
          serverSocket.close();
        } catch (IOException ignored) {
          // Closing anyway.
        }
      }
    }
    final List<SocketSession> open;
    synchronized (sessions) {
      // Copied under the lock and closed outside it, so sessions can call removeConnection while
      // closing without changing the list being walked.
      open = new ArrayList<>(sessions);
    }
    for (SocketSession session : open) {
      session.close();
      session.join();
    }
  }
}
