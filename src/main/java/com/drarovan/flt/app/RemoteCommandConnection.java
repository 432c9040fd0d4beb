/*
 * Reads newline-separated UTF-8 commands from a socket on its own thread and hands each one to
 * StudioApp's asyncExec, which runs executeCommand. The thread starts in the constructor. close
 * sets the flag and closes the socket, and join waits for the thread to finish.
 */
package com.drarovan.flt.app;

import com.drarovan.base.io.DecodeMode;
import com.drarovan.base.io.TextFiles;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import unnamed.RemoteEndpoint;

class RemoteCommandConnection implements RemoteEndpoint {
	private final RemoteCommandListener listener;
	private final BufferedReader reader;
	private final Socket socket;
	private final Thread readerThread;
	private boolean closed;

	public RemoteCommandConnection(RemoteCommandListener listener, Socket socket) throws IOException {
		this.listener = listener;
		this.socket = socket;
		reader = new BufferedReader(TextFiles.createReader(new BufferedInputStream(socket.getInputStream()),
				StandardCharsets.UTF_8, DecodeMode.DEFAULT));
		readerThread = new ReaderThread(this, "Remote command reader" );
		readerThread.start();
	}
	
	/**
	 * The loop ends at end of stream, on a read error, or after close. In every case the listener
	 * is told once, after the loop.
	 */
	protected void readLoop() {
		while (!closed) {
			try {
				String command = reader.readLine();
				if (command == null)
					break;
				
				StudioApp.instance().asyncExec(() -> StudioApp.instance().executeCommand(command));
			} catch (IOException e) {
				break;
			}
		}

		listener.onConnectionClosed(this);
	}
	
	@Override
	public void close() {
		closed = true;
		
		try {
			// Closing the socket makes a blocked readLine fail, which ends the loop.
			socket.close();
		} catch (IOException e) {
		}
	}

	@Override
	public void join() {
		try {
			// An interrupt while waiting is swallowed, so join can return before the thread has
			// finished.
			readerThread.join();
		} catch (InterruptedException e) {
		}
	}
}
