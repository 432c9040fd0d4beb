package com.drarovan.flt.app;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The project windows as the agent-debug commands read and drive them. */
class ProjectWindowTest extends RunningStudioApp {
	private static PrintWriter out;
	private static BufferedReader in;
	private static File copy;

	@BeforeAll
	static void openTwoProjects() throws Exception {
		Socket socket = new Socket(InetAddress.getLoopbackAddress(), app.getAgentDebugServer().getPort());
		out = new PrintWriter(socket.getOutputStream(), true, StandardCharsets.UTF_8);
		in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
		copy = Files.createTempFile("copy", ".bwproject").toFile();
		Files.copy(Path.of("samples/demo.bwproject"), copy.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		call("open path=" + new File("samples/demo.bwproject").getAbsolutePath());
		call("open path=" + copy.getAbsolutePath());
	}

	static String call(String line) throws Exception {
		out.println(line);
		return in.readLine();
	}

	private static void expect(String reply, String... parts) {
		for (String part : parts)
			assertTrue(reply.contains(part), reply);
	}

	@Test
	void eachOpenProjectHasAWindowOfRealWidgets() throws Exception {
		expect(call("ping"), "\"windows\": 2");
		expect(call("tree window=1 depth=3"), "\"class\": \"SplitterWidget\"", "\"class\": \"ScrollableView\"");
		expect(call("focus"), "\"state\": \"FOCUSED\"", "\"selectionKind\": \"ArrayList\"");
		expect(call("tree window=0 handle=99999"), "\"ok\": false", "no widget 99999 in window 0");
		expect(call("inspector"), "\"ok\": false", "has no inspector panel");
	}
}
