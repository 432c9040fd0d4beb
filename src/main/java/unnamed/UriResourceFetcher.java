/*
 * Turns a URI into a local File for a callback. Local file URIs and resolver entries that already
 * have a local file are answered at once; others are downloaded into cacheDir by a DownloadTask on
 * the bounded executor. pendingDownloads lets later requests for the same normalized URI join the
 * running task. fetch and onDownloadFinished assert they run on eventQueue's dispatch thread, and
 * the plain HashMap is only touched in those two methods.
 */
package unnamed;

import com.drarovan.base.io.FileNames;
import com.drarovan.base.io.FileUris;
import java.io.File;
import java.net.URI;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class UriResourceFetcher implements UriFetcher {

    public UriResourceFetcher(File cacheDir, ResourceResolver resolver, ReaderContext eventQueue, int maxParallelDownloads) {
        this.cacheDir = cacheDir;
        this.resolver = resolver;
        this.eventQueue = eventQueue;
        // Up to maxParallelDownloads threads run at once; idle threads end after 5 seconds.
        ThreadPoolExecutor pool = new ThreadPoolExecutor(maxParallelDownloads, maxParallelDownloads, 5L, TimeUnit.SECONDS, new LinkedBlockingQueue());
        // Without this the core threads, which here are all of them, would never time out; the
        // unbounded queue holds any tasks beyond maxParallelDownloads.
        pool.allowCoreThreadTimeOut(true);
        executor = pool;
    }


    public ReaderContext getEventQueue() {
        return eventQueue;
    }


    public Executor getExecutor() {
        return executor;
    }

    private final File cacheDir;
    private final ResourceResolver resolver;

    private final ReaderContext eventQueue;

    private final Executor executor;


    @Override
    public void fetch(URI uri, FetchCallback callback) {
        assert Assertions.check(uri != null);
        assert Assertions.check(callback != null);
        assert Assertions.check(eventQueue.isEventDispatchThread());
        // The normalized URI is used for resolving and as the pendingDownloads key, while
        // callbacks still receive the caller's original uri.
        URI resolvedUriUrl = FileUris.normalize(uri);
        File localFile = FileUris.toFile(resolvedUriUrl);
        if (localFile != null) {
            callback.onSuccess(uri, localFile);
            return;
        }
        FileEntry fe;
        try {
            fe = resolver.resolve(resolvedUriUrl);
        } catch (ResolveException e) {
            callback.onFailure(uri, e);
            return;
        }
        assert Assertions.check((fe != null));
        localFile = fe.getLocalFile();
        if (localFile != null) {
            callback.onSuccess(uri, localFile);
            return;
        }
        DownloadTask dt = (DownloadTask) pendingDownloads.get(resolvedUriUrl);
        if (dt == null) {
            String originalFileName = fe.getName();
            // A name with path parts, or "." or "..", ends in an IllegalArgumentException thrown
            // to the caller rather than a callback failure.
            if (!isPlainFileName(originalFileName))
                throw new IllegalArgumentException("Invalid file name: " + originalFileName);
            String baseName = FileNames.getNameWithoutExtension(originalFileName);
            String extension = FileNames.getExtension(originalFileName);
            File cacheFile = new File(cacheDir, originalFileName);
            File downloadFile = cacheFile;
            int counter = 1;
            // pick a file name that does not exist yet in the cache directory
            while (downloadFile.exists()) {
                // With "clip.wav" already cached, the names tried are "clip-1.wav", "clip-2.wav"
                // and so on, while cacheFile keeps the unnumbered name.
                String newName = baseName + "-" + counter + "." + extension;
                counter++;
                downloadFile = new File(cacheDir, newName);
            }
            dt = new DownloadTask(this, callback, uri, resolvedUriUrl, fe, downloadFile, cacheFile);
            pendingDownloads.put(resolvedUriUrl, dt);
            dt.start();
        } else {
            // A download for this URI is already running, so the callback joins it instead of
            // starting another.
            dt.addCallback(callback);
        }
    }


    private static boolean isPlainFileName(String name) {
        // File.getName keeps only the last path part, so the test passes only for a name without
        // separators; "a/b.txt" gives "b.txt" and fails.
        return name != null && !name.equals(".") && !name.equals("..") && new File(name).getName().equals(name);
    }


    void onDownloadFinished(DownloadTask dt) {
        assert Assertions.check(eventQueue.isEventDispatchThread());
        // The removed task must be the finished one; another task or none under its URI trips the
        // assertion.
        DownloadTask olt = (DownloadTask) pendingDownloads.remove(dt.getUri());
        assert Assertions.check((olt == dt));
    }


    private final Map pendingDownloads = new HashMap<>();
}
