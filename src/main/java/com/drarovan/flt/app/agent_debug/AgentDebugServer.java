package com.drarovan.flt.app.agent_debug;

import java.io.File;
import java.io.IOException;
import java.net.Socket;
import java.util.List;

import unnamed.FloatAgentDebugModule;
import unnamed.SocketServer;
import unnamed.SocketSession;

public class AgentDebugServer extends SocketServer {

  public AgentDebugServer(DebugHost host) {
    super("agent-debug", "agent-debug");
    assert FloatAgentDebugModule.check(host != null);
    this.host = host;
    this.objectIds = new ObjectIds();
    this.watchRegistry = new WatchRegistry();
    this.commandRunner = new CommandRunner(this);
  }

  public DebugHost getHost() {
    return host;
  }

  public ObjectIds getObjectIds() {
    return objectIds;
  }

  public WatchRegistry getWatchRegistry() {
    return watchRegistry;
  }

  CommandRunner getCommandRunner() {
    return commandRunner;
  }

  /**
   * Stores the list the first time one is given - the first caller wins - and returns the stored one.
   */
  public synchronized List setRecordedScreens(List screens) {
    assert FloatAgentDebugModule.check(screens != null);
    // Later calls leave the stored list in place, so callers must use the returned list, not their
    // own.
    if (recordedScreens == null) {
      recordedScreens = screens;
    }
    return recordedScreens;
  }

  public synchronized List getRecordedScreens() {
    return recordedScreens;
  }

  // --------------------------------- observations ---------------------------------------------------------------------------------
  //
  // Marks written to the log, and numbered files in the working directory.

  private String mark;
  private int markCount, screenshotCount, snapshotCount;
  private List recordedScreens;

  /** Creates a new mark and writes it to the log. */
  public synchronized String nextMark() {
    // The counter restarts with each server, and nanoTime keeps marks from different runs apart.
    mark = "agent-debug-mark-" + ++markCount + "-" + System.nanoTime();
    FloatAgentDebugModule.moduleInfo.info(mark);
    return mark;
  }

  /** The mark handed out last. */
  public synchronized String getMark() {
    return mark;
  }

  /** Writes the text to the application log. */
  public void writeLog(String text) {
    FloatAgentDebugModule.moduleInfo.info("agent-debug write: " + text);
  }

  /** A new numbered png file in the working directory. */
  public synchronized File newScreenshotFile() {
    // The counter restarts with each server, so a file name from an earlier run can come back.
    return new File(workingDir(), "screenshot-" + ++screenshotCount + ".png");
  }

  /**
   * A new numbered snapshot file in the working directory, named by process id too, since every
   * running instance shares the directory and numbers its own.
   */
  synchronized File newSnapshotFile() {
    return new File(workingDir(), "snapshot-" + ProcessHandle.current().pid() + "-" + ++snapshotCount);
  }

  /**
   * Named by process id, with no counter, so every call in one process returns the same file.
   */
  File heapDumpFile() {
    return new File(workingDir(), "heap-" + ProcessHandle.current().pid() + ".hprof");
  }

  private File workingDir() {
    // The directory is created on demand; if that fails the call throws rather than returning an
    // unusable path.
    final File dir = new File(System.getProperty("java.io.tmpdir"), "studio-agent-debug");
    if (!dir.isDirectory() && !dir.mkdirs()) {
      throw new IllegalStateException("could not create the working directory " + dir);
    }
    return dir;
  }

  protected AgentConnection openConnection(Socket socket) throws IOException {
    return new AgentConnection(this, socket);
  }

  /**
   * Goes through openConnection so a subclass can supply its own connection type.
   */
  @Override
  protected SocketSession createSession(Socket socket) throws IOException {
    return openConnection(socket);
  }

  private final DebugHost host;
  private final ObjectIds objectIds;
  private final WatchRegistry watchRegistry;
  private final CommandRunner commandRunner;
}
