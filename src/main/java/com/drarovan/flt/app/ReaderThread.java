/*
 * Runs a remote command connection's read loop on a thread of its own, named by whoever makes it,
 * until the loop returns.
 */
package com.drarovan.flt.app;

/** The thread that reads a remote command connection's lines until it ends. */
class ReaderThread extends Thread {
	private final RemoteCommandConnection connection;

	ReaderThread(RemoteCommandConnection connection, String name) {
		super(name);
		this.connection = connection;
	}

	@Override
	public void run() {
		connection.readLoop();
	}
}
