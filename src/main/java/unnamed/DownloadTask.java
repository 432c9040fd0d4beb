/*
 * Runs one download in two phases. download() copies the stream into the download file on the
 * fetcher's executor, then queues finish() to the event thread, where the fetcher is told before
 * any callback is. Every callback added by addCallback shares this one download. Each callback is
 * given the originally requested URI, while getUri returns the resolved one.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Downloads one resource for a UriResourceFetcher: copies it into its download file on the
 * fetcher's executor, then, on the fetcher's event thread, tells every callback the file (or the
 * failure) and ends the download at the fetcher. A file that was only partly written is deleted.
 */
class DownloadTask
{
    private final UriResourceFetcher fetcher;
    /**
     * finish reads this list on the event thread, and addCallback is called there too, so an
     * addition never happens during the loop in finish.
     */
    private final List<FetchCallback> callbacks = new ArrayList<>();
    private final URI uri;
    private final URI resolvedUri;
    private final File downloadFile;

    DownloadTask(final UriResourceFetcher fetcher, final FetchCallback callback, final URI uri, final URI resolvedUri,
        final FileEntry entry, final File downloadFile, final File cacheFile)
    {
        this.fetcher = fetcher;
        this.callbacks.add(callback);
        this.uri = uri;
        this.resolvedUri = resolvedUri;
        this.downloadFile = downloadFile;
    }

    /** The URI the task downloads, under which the fetcher keeps it while it runs. */
    URI getUri()
    {
        return resolvedUri;
    }

    /** Adds a callback to be told the outcome too; called on the event thread while the task runs. */
    void addCallback(final FetchCallback callback)
    {
        callbacks.add(callback);
    }

    void start()
    {
        fetcher.getExecutor().execute(this::download);
    }

    private void download()
    {
        Exception failure = null;
        try (InputStream in = resolvedUri.toURL().openStream())
        {
            Files.copy(in, downloadFile.toPath());
        }
        catch (IOException | IllegalArgumentException e)
        {
            // A failure can leave a partly written file, so it is deleted before the failure is
            // reported. toURL throws IllegalArgumentException for a relative URI, and
            // MalformedURLException is an IOException.
            downloadFile.delete();
            failure = e;
        }
        // Copied into an effectively final local so that the lambda can capture it.
        final Exception error = failure;
        fetcher.getEventQueue().asyncExec(() -> finish(error));
    }

    private void finish(final Exception error)
    {
        // Runs before the callbacks, so the task has ended at the fetcher by the time any callback
        // runs.
        fetcher.onDownloadFinished(this);
        // Every callback gets the same outcome: the same file on success or the same exception on
        // failure.
        for (final FetchCallback callback : callbacks)
        {
            if (error == null)
            {
                callback.onSuccess(uri, downloadFile);
            }
            else
            {
                callback.onFailure(uri, error);
            }
        }
    }
}
