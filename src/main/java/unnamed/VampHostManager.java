/*
 * Runs analyses through one long-lived host daemon that is shared by all callers and guarded by a
 * fair lock. runAnalysis writes a key=value config file and builds the host arguments. It executes
 * them on the cached daemon with a watchdog timeout, then renames the temporary output into place.
 * Each run schedules an idle close. A generation counter lets only the latest close act, and only
 * if no analysis holds or waits for the lock. A shutdown hook kills any daemon that remains.
 */
package unnamed;

import com.drarovan.samplefile.AudioFileDescriptor;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Manages running Vamp analysis commands
 */
public class VampHostManager
{
    /**
     * Fails at once if outFile exists. The config file is written before the lock is taken and is
     * not removed afterwards. Every failure is reported as VampHostException.
     */
    public static void runAnalysis(final AudioFileDescriptor decoder,
                                   final File outFile,
                                   final OutputFormat outputFormat,
                                   final Map tempConfig) throws VampHostException {
        if (outFile.exists()) {
            throw new VampHostException(outFile.getAbsolutePath() + " already exists");
        }
        // The host writes into this sibling file, which is renamed to outFile only after exit code
        // 0, so outFile appears only when a run succeeds.
        final File tempOutFile = new File(outFile.getParentFile(), outFile.getName() + "-tmp");
        // The result of mkdirs is ignored; if the directory is missing, the config write below
        // fails and is reported instead.
        outFile.getParentFile().mkdirs();

        final File configFile = new File(outFile.getParentFile(), outFile.getName() + "-config");
        try {
            // Passing false overwrites any config left by an earlier run.
            final FileWriter writer = new FileWriter(configFile, false);
            for (final Map.Entry entry : (Set<Map.Entry>) tempConfig.entrySet()) {
                writer.write(entry.getKey() + "=" + entry.getValue() + "\n");
            }
            writer.close();
        }
        catch (final Exception e) {
            throw new VampHostException(e.getLocalizedMessage());
        }

        // The host expects this positional order: config, audio file, offset, decoder method name,
        // output format and temporary output path.
        final String[] args = new String[] {
            configFile.getAbsolutePath(),
            decoder.getFile().getAbsolutePath(),
            String.valueOf(decoder.getOffset()),
            decoder.getDecoderMethod().getName(),
            outputFormat.toString(),
            tempOutFile.getAbsolutePath()
        };
        Diagnostics.log.info(hostBinaryPath + " --daemon: " + String.join(" ", args));

        // Setting DRAROVAN_VAMP_HOST_DEBUG=true passes a timeout of 0 instead of the 30 s default.
        final boolean debugMode = "true".equals(System.getenv("DRAROVAN_VAMP_HOST_DEBUG"));
        final long timeoutMs = debugMode ? 0 : DEFAULT_TIMEOUT_MS;

        // Serializes all use of cachedHost and idleGeneration.
        lock.lock();
        try {
            // May start a new daemon; if starting or executing throws IOException, the catch below
            // deletes the temporary output.
            final HostResult result = getHost().execute(args, timeoutMs, watchdogExecutor);
            final int returnCode = result.exitCode();
            final StringBuilder message = new StringBuilder();
            message.append("vamp plugin path: \"").append(vampPath).append("\"\n");
            message.append("exit code: ").append(returnCode).append("\n");
            message.append("output:\n").append(result.output()).append("\n");
            message.append("Arguments were").append(Arrays.toString(args)).append("\n");

            Diagnostics.log.info(message.toString());
            if (returnCode != 0) {
                tempOutFile.delete();
                throw new VampHostException(message.toString());
            }
            // On a failed rename the temporary file is left in place.
            if (!tempOutFile.renameTo(outFile)) {
                throw new VampHostException("Could not rename analysis file");
            }
        }
        catch (final IOException e) {
            tempOutFile.delete();
            throw new VampHostException(e.getLocalizedMessage() + "\nArguments were" + Arrays.toString(args) +  "\n");
        }
        finally {
            // Runs in finally, so failed runs also restart the idle timer, and the lock is still
            // held when the generation is incremented.
            scheduleIdleClose();
            lock.unlock();
        }
    }

    /**
     * Called only under the lock; replaces an unhealthy daemon with a freshly started one.
     */
    private static VampHostDaemon getHost() throws IOException {
        if (cachedHost != null && !cachedHost.isHealthy()) {
            cachedHost = null;
        }
        if (cachedHost == null) {
            cachedHost = startHost();
        }
        return cachedHost;
    }

    static VampHostDaemon startHost() throws IOException {
        try {
            return VampHostDaemon.start(hostBinaryPath, buildEnvironment());
        }
        catch (final IOException e) {
            // Adds the binary path to the message and keeps the original exception as the cause.
            throw new IOException("Could not start " + hostBinaryPath + ": " + e.getLocalizedMessage(), e);
        }
    }

    private static void scheduleIdleClose() {
        if (cachedHost == null) {
            return;
        }
        // Example: a run at 0 s schedules generation 1 and a run at 10 s schedules generation 2.
        // At 30 s the first task sees 2 and returns; at 40 s the second task closes the host.
        final long generation = ++idleGeneration;
        idleCloseExecutor.schedule(() -> closeIdleHost(generation), IDLE_CLOSE_DELAY_MS, TimeUnit.MILLISECONDS);
    }

    private static void closeIdleHost(final long generation) {
        // Gives up when an analysis is running or waiting, because that analysis schedules its own
        // close when it finishes.
        if (lock.hasQueuedThreads() || !lock.tryLock()) {
            return;
        }
        final VampHostDaemon hostToClose;
        try {
            if (idleGeneration != generation) {
                return;
            }
            hostToClose = cachedHost;
            cachedHost = null;
        }
        finally {
            lock.unlock();
        }
        // Closed outside the lock, so a new analysis can start a fresh daemon without waiting for
        // the close to finish.
        if (hostToClose != null) {
            hostToClose.close();
        }
    }

    /**
     * On Linux, an explicit DRAROVAN_VAMP_HOST_LIBRARY_PATH takes precedence, and VAMP_PATH is then
     * not set. The network paths are always set.
     */
    private static Map buildEnvironment() {
        final Map environment = new HashMap<>();
        if (PlatformInfo.isLinux()) {
            final String libraryPath = System.getenv("DRAROVAN_VAMP_HOST_LIBRARY_PATH");
            if (libraryPath != null) {
                environment.put("LD_LIBRARY_PATH", libraryPath);
            }
            else if (vampPath != null && !vampPath.isEmpty()) {
                environment.put("VAMP_PATH", vampPath);
            }
            else {
                // With neither path available only a warning is logged, and the host starts
                // without either variable.
                Diagnostics.log.warn("DRAROVAN_VAMP_HOST_LIBRARY_PATH not specified");
            }
        }
        else if (vampPath != null && !vampPath.isEmpty()) {
            environment.put("VAMP_PATH", vampPath);
        }
        environment.put("ONSET_DETECTOR_NETWORK_PATH", ResourceLocator
            .networks()
            .onsetDetectorNetwork()
            .getAbsolutePath());
        environment.put("DRUM_CLASSIFIER_NETWORK_PATH", ResourceLocator
            .networks()
            .drumClassifierNetwork()
            .getAbsolutePath());
        environment.put("BEAT_DETECTOR_NETWORK_PATH", ResourceLocator
            .networks()
            .beatDetectorNetwork()
            .getAbsolutePath());
        environment.put("FIXED_TEMPO_BEAT_DETECTOR_NETWORK_PATH", ResourceLocator
            .networks()
            .fixedTempoBeatDetectorNetwork()
            .getAbsolutePath());
        environment.put("PITCH_DETECTOR_NETWORK_PATH", ResourceLocator
            .networks()
            .pitchDetectorNetwork()
            .getAbsolutePath());
        return environment;
    }

    private static final long DEFAULT_TIMEOUT_MS = 30000L;
    private static final long IDLE_CLOSE_DELAY_MS = 30000L;

    // Fair lock: only one analysis runs at a time, waiting callers are served in order.
    private static final ReentrantLock lock = new ReentrantLock(true);
    /**
     * Volatile so the shutdown hook, which runs without the lock, reads the latest daemon.
     */
    private static volatile VampHostDaemon cachedHost = null;
    // Incremented per analysis so that only the latest scheduled idle close takes effect.
    private static long idleGeneration = 0L;

    /**
     * Handed to execute for enforcing timeouts; like the idle-close executor, it uses a daemon
     * thread that does not keep the JVM alive.
     */
    private static final ScheduledExecutorService watchdogExecutor = newDaemonExecutor("DrarovanVampHost-watchdog");
    private static final ScheduledExecutorService idleCloseExecutor = newDaemonExecutor("DrarovanVampHost-idle-close");

    static {
        // Kills the daemon instead of closing it, because the JVM is exiting.
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            final VampHostDaemon host = cachedHost;
            if (host != null) {
                host.kill();
            }
        }, "DrarovanVampHost-shutdown"));
    }

    private static ScheduledExecutorService newDaemonExecutor(String threadName) {
        return Executors.newSingleThreadScheduledExecutor(runnable -> {
            final Thread thread = new Thread(runnable, threadName);
            thread.setDaemon(true);
            return thread;
        });
    }

    /**
     * Both paths are resolved once during class initialization, so every run in this JVM uses
     * them.
     */
    private static final String vampPath = locateVampPath();
    private static final String hostBinaryPath = locateHostBinary();

    private static String locateVampPath() {
        return ResourceLocator
            .networks()
            .vampPathFor(HostPlatform.current())
            .getAbsolutePath();
    }

    private static String locateHostBinary() {
        return ResourceLocator
            .networks()
            .hostBinaryFor(HostPlatform.current())
            .getAbsolutePath();
    }
}
