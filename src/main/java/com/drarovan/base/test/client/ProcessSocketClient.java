package com.drarovan.base.test.client;

import java.io.IOException;
import java.net.Socket;

import com.drarovan.base.test.client.TestRunnerEventQueue;

/**
 * A test client that talks over a socket to a process.
 */
public class ProcessSocketClient extends TestClient {
    /**
     * the process which talks to us over the socket
     */
    private final Process process;

    /**
     * Create a new ProcessSocketClient.
     *
     * @param settings config of the client
     * @param socket a connected socket
     * @param process a process enclosing the other end of the connected socket
     * @throws IOException if creating the instance fails
     */
    protected ProcessSocketClient(final TestRunnerEventQueue settings, final Socket socket, final Process process,
                                  final String sessionId, final String jvmVersion, final String jvmVmName)
        throws IOException {
        // The session id and the JVM version and VM name are passed unchanged to TestClient.
        super( settings, socket, true , sessionId, jvmVersion, jvmVmName);
        this.process = process;
    }

}
