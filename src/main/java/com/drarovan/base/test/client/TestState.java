/*
 * Stores a test run as a header entry, a serialized node tree and named lists of test cases. It
 * can be built from a running executor or read from a file, and written back with the same layout.
 * Reading and writing go in the same order: format and protocol numbers, header, serializer
 * content, then each test set as a name followed by test paths. On load, those paths are resolved
 * against the serializer's freshly read nodes. The serializer is a field initialised with this
 * object, so it exists before either constructor body runs.
 */
package com.drarovan.base.test.client;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.drarovan.base.io.DataInputReader;
import com.drarovan.base.io.DataOutputWriter;
import unnamed.Checks;
import unnamed.ClientState;

/**
 * Representation of a test runner state.
 */
public class TestState
{
	/**
	 * Loads a test state from a file.
	 */
	public static TestState loadFromFile(final File file, final ClientState fx) throws IOException
	{
		// The reader is closed in finally whether or not loading succeeds.
		final DataInputReader in = DataInputReader.create(new BufferedInputStream(new FileInputStream(file)));
		try {
			return new TestState(in, fx);
		}
		finally {
			try {
				in.close();
			}
			catch (final IOException e) {
			}
		}
	}

	public TestState(final DataInputReader in, final ClientState fx) throws IOException
	{
		final int formatVersion = in.readInt();
		// Formats 4 and 5 are accepted; format 4 files simply have no test-set section.
		if (formatVersion > 5 || formatVersion < 4) {
			throw new IOException("Cannot load test state with version " + formatVersion + ". Requires version 5");
		}

		final int protocolVersion = in.readInt();
		// Any protocol number up to 18 is accepted and passed to the serializer so that it can
		// read older data.
		if (protocolVersion > 18) {
			throw new IOException("Cannot load test state with protocol version " + protocolVersion + ". Requires version 18");
		}

		header = new TestResultEntry(in);
		// The serializer must be read before the test sets, since their entries are looked up
		// among the nodes it has just read.
		serializer.read(in, fx, protocolVersion);

		if (formatVersion >= 5) {
			final int testSetCount = in.readInt();
			for (int i = 0; i < testSetCount; ++i) {
				final String testSetName = in.readString();
				final int testCaseCount = in.readInt();
				final List<JUnitTestCase> tests = new ArrayList<>(testCaseCount);
				for (int j = 0; j < testCaseCount; ++j) {
					final String id = in.readString();
					final ClientDelegate node = serializer.findNode(id);
					assert Checks.check(node instanceof JUnitTestCase);
					// An id that does not resolve to a JUnitTestCase is dropped, so a list may
					// come out shorter than its recorded count.
					if (node instanceof JUnitTestCase) {
						tests.add((JUnitTestCase)node);
					}
				}
				// Sets that end up empty are not stored, so getTestNames will not list them.
				if (!tests.isEmpty()) {
					testsByName.put(testSetName, tests);
				}
			}
		}
	}

	/**
	 * Writes the test state into a stream.
	 */
	public void writeState(final DataOutputWriter out, final ClientState fx) throws IOException
	{
		assert Checks.check(out != null);

		// Always writes format 5 and protocol 18, the newest numbers the loading constructor
		// accepts.
		out.writeInt(5);
		out.writeInt(18);

		header.writeTo(out);
		serializer.write(out, fx);

		out.writeInt(testsByName.size());
		// The map's iteration order is unspecified, so test sets may be written in any order;
		// readers key them by name.
		for (final String name : testsByName.keySet()) {
			final List<JUnitTestCase> nodes = testsByName.get(name);
			out.writeString(name);
			out.writeInt(nodes.size());
			for (final JUnitTestCase node : nodes) {
				// Paths are what the loading constructor passes back to serializer.findNode to
				// rebuild the lists.
				out.writeString(node.getPath());
			}
		}
	}

	public TestState(final TestExecutor executor)
	{
		header = executor.getHeader();
		serializer.init(executor.getRootNode());

		// Each test is looked up by path among the serializer's own nodes; unlike loading, a set
		// with no resolvable tests is still stored, as an empty list.
		for (final String name : executor.getTestNames()) {
			final List<JUnitTestCase> sourceNodes = executor.getTests(name);
			final List<JUnitTestCase> nodes = new ArrayList<>(sourceNodes.size());
			testsByName.put(name, nodes);
			for (final JUnitTestCase sourceNode : sourceNodes) {
				final ClientDelegate node = serializer.findNode(sourceNode.getPath());
				assert Checks.check(node != null);
				assert Checks.check(node instanceof JUnitTestCase);
				if (node instanceof JUnitTestCase) {
					nodes.add((JUnitTestCase)node);
				}
			}
		}
	}

	public TestResultEntry getHeader()
	{
		return header;
	}

   public TestNode getSerializer()
   {
      return this.serializer;
   }

	public List<String> getTestNames()
	{
		final List<String> names = new ArrayList<>(testsByName.keySet());
		// Sorted because the map itself gives no stable order.
		Collections.sort(names);
		return names;
	}

	public List<JUnitTestCase> getTests(final String name)
	{
		final List<JUnitTestCase> nodes = testsByName.get(name);
		// An unknown name gives an empty list rather than null.
		if (nodes == null) {
			return Collections.emptyList();
		}
		// The returned list is immutable and separate from the stored one, so callers cannot
		// change this state through it.
		return List.copyOf(nodes);
	}

	public void saveToFile(final File file, final ClientState fx) throws IOException
	{
		assert Checks.check(file != null);
		Checks.log.info("Saving test state to file " + file.getPath());
		final File parentDir = file.getParentFile();
		// Missing parent directories are created first; a file with no parent path is written
		// relative to the working directory.
		if (parentDir != null) {
			parentDir.mkdirs();
		}
		final DataOutputWriter out = DataOutputWriter.create(new BufferedOutputStream(new FileOutputStream(file)));
		try {
			writeState(out, fx);
		}
		finally {
			// The writer is closed even when writing fails, and unlike loading, an exception from
			// close is not suppressed.
			out.close();
		}
	}

	TestResultEntry header;
	/**
	 * Created during field initialisation with a reference to this object, before either
	 * constructor body assigns the header.
	 */
	private final TestNode serializer = new DefaultTestStateSerializer(this);
	private final Map<String, List<JUnitTestCase>> testsByName = new HashMap<>();
}
