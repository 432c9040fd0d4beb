/*
 * Installs packs from a package server into the root folder. All work runs as tasks on one daemon
 * worker thread, so refreshes and installs never overlap within this program and run in the order
 * they were submitted. Every task first makes the folder and the lock file. An install then holds
 * an exclusive file lock for its whole loop, skips packs whose folder exists, and downloads each
 * missing pack to a .partial path before moving it into place. Results go back through the done
 * callback or the listener, both called on the worker thread.
 */
package com.drarovan.flt.packaging.manager;

import com.drarovan.base.async.AsyncTaskCompletedListener;

import java.io.File;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Installs the content packs that the package server offers into the packages folder, one folder
 * a pack, and knows which are installed. Installing holds the install lock, a file in the packages
 * folder, so two programs never install at once. Work runs on a background thread of its own.
 */
public final class PackageManager {
    private final Path root;
    private final InstallLock installLock;
    private final PackageServer server = new PackageServer();
    /**
     * Only one thread, so tasks run one at a time. It is a daemon thread, so it does not keep the
     * JVM running at exit.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor(task -> {
        final Thread thread = new Thread(task, "package-manager");
        thread.setDaemon(true);
        return thread;
    });

    public PackageManager(final Path root) {
        this.root = root;
        // Only the File is built here. The lock file is created on the worker, at the start of
        // each task.
        this.installLock = new InstallLock(root.resolve(".install-lock").toFile());
    }

    /** The folder the packs are installed in. */
    public Path getRootPath() {
        return root;
    }

    public InstallLock getInstallLock() {
        return installLock;
    }

    /** Makes the packages folder and its lock file when they are missing, then runs done. */
    public void refreshEntireState(final Runnable done) {
        // Queued on the single worker, so this runs after any earlier install or refresh has
        // finished.
        worker.execute(() -> {
            try {
                Files.createDirectories(root);
                installLock.create();
            } catch (final IOException e) {
                throw new IllegalStateException("Could not make the packages folder " + root, e);
            } finally {
                // done runs even when making the folder fails. The exception is then thrown on the
                // worker thread, not back to the caller.
                done.run();
            }
        });
    }

    /** Installs the packs every installation needs that are not installed yet. */
    public void installRequiredPackages(final AsyncTaskCompletedListener listener) {
        install(false, listener);
    }

    /** Installs the packs needed and the optional ones that are not installed yet. */
    public void installPackagesWithOptional(final AsyncTaskCompletedListener listener) {
        install(true, listener);
    }

    private void install(final boolean optional, final AsyncTaskCompletedListener listener) {
        worker.execute(() -> {
            try {
                Files.createDirectories(root);
                installLock.create();
                // FileChannel.lock blocks until no other process holds the lock. The channel is
                // opened with WRITE because an exclusive lock needs a writable channel.
                try (FileChannel channel = FileChannel.open(installLock.getFile().toPath(), StandardOpenOption.WRITE);
                     FileLock lock = channel.lock()) {
                    for (final String pack : server.listPacks(optional)) {
                        final Path folder = root.resolve(pack);
                        // A pack whose folder already exists counts as installed. Running install
                        // again therefore only fetches the packs that are missing.
                        if (Files.isDirectory(folder))
                            continue;
                        // Downloaded beside its folder first, so a failed download leaves no half pack.
                        final Path partial = root.resolve(pack + ".partial");
                        server.download(pack, partial);
                        // Runs only after download has returned. With no options, Files.move fails
                        // if the target exists, which the check above has ruled out under the
                        // lock.
                        Files.move(partial, folder);
                    }
                }
                // Reached only after every listed pack is present. The file lock has already been
                // released when the try-with-resources closed.
                listener.taskCompleted();
            } catch (final IOException | RuntimeException e) {
                // Any IO or runtime failure stops the loop. Packs moved into place before it stay
                // installed, and the listener gets the error instead of taskCompleted.
                listener.onError(e);
            }
        });
    }

    /** The file that an installing program locks. */
    public static final class InstallLock {
        private final File file;

        InstallLock(final File file) {
            this.file = file;
        }

        public File getFile() {
            return file;
        }

        void create() throws IOException {
            // createNewFile returns false if the file appeared in the meantime, and that result is
            // ignored. Either way the file exists afterwards.
            if (!file.exists())
                file.createNewFile();
        }
    }
}
