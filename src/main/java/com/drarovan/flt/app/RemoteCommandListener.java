/*
 * Fits remote commands into SocketServer: each accepted socket becomes a RemoteCommandConnection
 * session, and a connection whose reader ends calls back so the server removes it.
 */
package com.drarovan.flt.app;

import java.io.IOException;
import java.net.Socket;

import unnamed.SocketServer;
import unnamed.SocketSession;

/**
 * Takes remote command connections on 127.0.0.1, on the port of the system property
 * remote-command.port (argument --remote-command-port); each line it reads is an action id that
 * StudioApp.executeCommand runs. There is no default port: without the setting it is not started.
 */
class RemoteCommandListener extends SocketServer {
	/**
	 * StudioApp.start makes and starts the listener only when this system property is present.
	 */
	static final String PORT_SETTING = "remote-command.port";

	RemoteCommandListener() {
		super("remote-command", "remote-command");
	}

	@Override
	protected SocketSession createSession(Socket socket) throws IOException {
		return new RemoteCommandConnection(this, socket);
	}

	/** Called by a connection whose reader has ended. */
	void onConnectionClosed(RemoteCommandConnection connection) {
		removeConnection(connection);
	}
}
