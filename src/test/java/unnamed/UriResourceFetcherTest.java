/*
 * Checks UriResourceFetcher against a local HTTP server. A file URI is answered without a
 * download. Two remote URIs naming the same path after normalising cause one download into the
 * cache under a name not yet taken, and its result reaches both callbacks in a task run on the
 * event thread.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class UriResourceFetcherTest
{
    /** The test's thread is the event thread; tasks handed to it wait in a queue until run. */
    private static final class EventQueue implements ReaderContext
    {
        /**
         * Captured at construction, so the test thread that creates the queue is the event thread.
         */
        final Thread owner = Thread.currentThread();
        final BlockingQueue<Runnable> tasks = new LinkedBlockingQueue<>();

        @Override
        public void asyncExec(final Runnable task)
        {
            tasks.add(task);
        }

        @Override
        public boolean isEventDispatchThread()
        {
            return Thread.currentThread() == owner;
        }
    }

    private static final class Results implements FetchCallback
    {
        /**
         * Each callback adds the file name on success or "failed" on failure, in the order the
         * callbacks arrive.
         */
        final List<String> outcomes = new ArrayList<>();

        @Override
        public void onSuccess(final URI uri, final File file)
        {
            outcomes.add(file.getName());
        }

        @Override
        public void onFailure(final URI uri, final Exception error)
        {
            outcomes.add("failed");
        }
    }

    @Test
    void aLocalFileIsAnsweredAtOnceAndARemoteOneIsDownloadedOnceUnderAFreeName(@TempDir final Path dir)
        throws IOException, InterruptedException
    {
        final AtomicInteger requests = new AtomicInteger();
        // Bound to the loopback address on a port the system picks; each request is counted and
        // answered with the same small body.
        final HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            requests.incrementAndGet();
            final byte[] body = "sample data".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody())
            {
                out.write(body);
            }
        });
        server.start();
        try
        {
            final File cache = Files.createDirectory(dir.resolve("cache")).toFile();
            // clip.wav already sits in the cache, so the download must take the next free name,
            // clip-1.wav.
            Files.writeString(cache.toPath().resolve("clip.wav"), "older download");
            final File local = Files.writeString(dir.resolve("local.wav"), "here").toFile();
            final EventQueue queue = new EventQueue();
            final ResourceResolver resolver = uri -> FileEntry.forFile(new File(dir.toFile(), "remote/clip.wav"));
            final UriResourceFetcher fetcher = new UriResourceFetcher(cache, resolver, queue, 2);
            final Results results = new Results();
            final int port = server.getAddress().getPort();

            fetcher.fetch(local.toURI(), results);
            // /a/x/../clip.wav normalises to /a/clip.wav, the same path as the next URI, so both
            // are served by one download.
            fetcher.fetch(URI.create("http://127.0.0.1:" + port + "/a/x/../clip.wav"), results);
            fetcher.fetch(URI.create("http://127.0.0.1:" + port + "/a/clip.wav"), results);
            // Waits up to ten seconds for the finished download to hand its task to the queue,
            // then runs it on this thread, the event thread.
            final Runnable finished = queue.tasks.poll(10, TimeUnit.SECONDS);
            assertNotNull(finished);
            finished.run();

            // The local file's answer comes first and needs no download, and both remote callbacks
            // got the same cached file.
            assertEquals(List.of("local.wav", "clip-1.wav", "clip-1.wav"), results.outcomes);
            assertEquals(1, requests.get());
            assertEquals("sample data", Files.readString(cache.toPath().resolve("clip-1.wav")));
            // One task delivered both remote answers, and none is left waiting.
            assertTrue(queue.tasks.isEmpty());
        }
        finally
        {
            server.stop(0);
        }
    }
}
