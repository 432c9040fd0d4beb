/*
 * Runs vamp analyses for audio files in the background and keeps each result as a file on disk, so
 * a later request with the same options reuses it. analyze merges the per-call overrides into the
 * defaults and submits an AnalysisTask whose work is analyzeOnce. analyzeOnce takes the job's lock
 * if the job has one, names the cache file from the options through cacheFile and hashOptions, and
 * runs loadOrCompute under the static serialQueue keyed by that file. loadOrCompute reads an
 * existing file with the loader, or runs the host and then reads what the host wrote.
 */
package unnamed;

import com.drarovan.base.blake3.Blake3Hashes;
import com.drarovan.base.io.FileHandle;
import com.drarovan.base.serial.file.BadValueException;
import com.drarovan.base.serial.file.IncorrectPropertyElementTypeException;
import com.drarovan.base.serial.file.MissingPropertyElementException;
import com.drarovan.flt.document.core.master.AudioFile;
import com.drarovan.samplefile.SampleDescriptor;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.Lock;

import lombok.SneakyThrows;

public class AnalysisCache {
  private final AnalysisLoader loader;
  private final String prefix;
  private final OutputFormat format;
  /**
   * Own copy of the constructor's defaults, so later changes to the caller's map do not alter it;
   * every option set is laid over it.
   */
  private final HashMap defaults;
  /**
   * Static, so one KeyedLock is shared by every AnalysisCache; analyzeOnce uses the cache file as
   * its key.
   */
  private static final KeyedLock serialQueue = new KeyedLock(10);

  private final Executor executor;
  /** The folder that holds a folder of results for each file the cache opens. */
  private File cacheRoot;

  public AnalysisCache(final AnalysisLoader loader, final String cacheFilePrefix, final OutputFormat format, final Map defaults) {
    // With no core threads, each worker ends after 5 seconds idle; tasks wait in an unbounded
    // queue.
    this.executor = new ThreadPoolExecutor(0, 3, 5L, TimeUnit.SECONDS, new LinkedBlockingQueue());
    assert FloatSampleAnalysis.verify(loader != null);
    assert FloatSampleAnalysis.verify(cacheFilePrefix != null);
    this.loader = loader;
    this.prefix = cacheFilePrefix;
    this.format = format;
    this.defaults = new HashMap(defaults);
  }

  /** A cache whose opened files keep their results in folders below cacheRoot. */
  public AnalysisCache(final AnalysisLoader loader, final String cacheFilePrefix, final OutputFormat format, final Map defaults, final File cacheRoot) {
    this(loader, cacheFilePrefix, format, defaults);
    this.cacheRoot = cacheRoot;
  }

  /**
   * The audio file, to be analysed by this cache: its results are kept in a folder of its own,
   * named by the hash of the file's absolute path.
   */
  public AudioFile open(final FileHandle handle) throws IOException {
    final File file = handle.getFile();
    // The same absolute path always maps to the same folder, but the same file reached through
    // another path gets a different one. With the shorter constructor cacheRoot is null, and new
    // File(null, name) then gives a path relative to the working directory.
    return AudioFile.open(file).analyzedBy(this, new File(cacheRoot, FourCc.encode(Blake3Hashes.hashString(file.getAbsolutePath()))));
  }

  public CompletableFuture analyze(final AnalysisJob baseTask, final File inputFile, final Map overrides) {
    assert FloatSampleAnalysis.ensure(!baseTask.isCancelled());
    // A fresh map per call in which overrides win over defaults key by key; overrides must not be
    // null, because HashMap.putAll rejects null.
    final HashMap options = new HashMap(this.defaults);
    options.putAll(overrides);
    final AnalysisTask task = new AnalysisTask(this.executor, baseTask.getContext().getReaderContext(), () -> analyzeOnce(baseTask, inputFile, format, options), inputFile);
    task.submit();
    // The future completes when the task finishes, either with the loaded result or exceptionally
    // with an AnalysisException.
    return task.getFuture();
  }

  private Map mergeOptions(final Map options) {
    // Returns the defaults map itself rather than a copy, so callers must not change the result.
    if (options == null) {
      return this.defaults;
    } else {
      final HashMap merged = new HashMap(this.defaults);
      merged.putAll(options);
      return merged;
    }
  }

  @SneakyThrows
  private final Object analyzeOnce(final AnalysisJob baseTask, final File inputFile, final OutputFormat format, final HashMap overrides) {
    assert FloatSampleAnalysis.ensure(inputFile != null);
    assert FloatSampleAnalysis.ensure(!baseTask.getContext().isDisposed());
    assert FloatSampleAnalysis.ensure(!baseTask.isCancelled());
    final SampleDescriptor descriptor = baseTask.getSampleStore().getDescriptor(inputFile);
    // The job lock is taken first and serialQueue second; the finally below releases the job lock
    // even when loading or analysis fails.
    final Lock lock = baseTask.getLock();
    if (lock != null) {
      lock.lock();
    }

    Object result;
    try {
      File outputFile;
      try {
        // keeps the IOException handler below reachable for the compiler
        if (false) {
          throw (IOException) null;
        }
        // The name depends only on the job's cache folder and the merged options, so jobs with
        // equal options share one file.
        outputFile = this.cacheFile(baseTask.getCacheDirectory(), overrides);
      } catch (final IOException e) {
        throw new AnalysisException(e.getLocalizedMessage());
      }

      final AtomicReference resultRef = new AtomicReference((Object) null);

      try {
        // The lambda passes its result out through resultRef, since the value is produced inside
        // runExclusive.
        serialQueue.runExclusive(outputFile, () -> resultRef.set(loadOrCompute(baseTask, descriptor, outputFile, format, overrides)));
        assert FloatSampleAnalysis.ensure(resultRef != null);
        assert FloatSampleAnalysis.verify(resultRef.get() != null);
        result = resultRef.get();
        return result;
      } catch (final Exception e) {
        assert FloatSampleAnalysis.ensure(e instanceof AnalysisException);
        // AnalysisException passes through unchanged. Anything else is wrapped in
        // IllegalStateException, which AnalysisTask turns into an AnalysisException that keeps the
        // cause as a suppressed exception.
        if (e instanceof AnalysisException) {
          throw (AnalysisException) e;
        }

        throw new IllegalStateException(e);
      }
    } finally {
      if (lock != null) {
        lock.unlock();
      }

    }

  }

  private Object loadOrCompute(final AnalysisJob baseTask, final SampleDescriptor descriptor, final File outputFile, final OutputFormat format, final HashMap options) throws BadValueException, IncorrectPropertyElementTypeException, MissingPropertyElementException, AnalysisException {
    assert FloatSampleAnalysis.ensure(descriptor != null);
    assert FloatSampleAnalysis.ensure(outputFile != null);
    assert FloatSampleAnalysis.ensure(!baseTask.getContext().isDisposed());
    assert FloatSampleAnalysis.ensure(!baseTask.isCancelled());
    Object cached = null;
    // A file that exists but fails to load is deleted and computed again; a loader result of null
    // also leads to a fresh run.
    if (outputFile.isFile()) {
      try {
        cached = this.loader.apply(outputFile);
      } catch (final IOException e) {
        outputFile.delete();
      }
    }

    if (cached == null) {
      // Called only when the host really runs, never on a cache hit.
      baseTask.onAnalysisStarted();

      try {
        VampHostManager.runAnalysis(descriptor, outputFile, format, options);
        assert FloatSampleAnalysis.verify(outputFile.exists());
      } catch (final VampHostException e) {
        throw new AnalysisException(e.getLocalizedMessage());
      }

      try {
        // The fresh output is read by the same loader as a cached file, so both paths yield the
        // same kind of result.
        return this.loader.apply(outputFile);
      } catch (final IOException e) {
        throw new AnalysisException("Could not load vamp output analysis file: " + e.getLocalizedMessage());
      }
    } else {
      assert FloatSampleAnalysis.verify(cached != null);
      return cached;
    }
  }

  /**
   * Example: defaults {rate: "2"} with options {mode: "x"} sort to keys mode, rate, so the values
   * ["x", "2"] are hashed. Only values enter the hash, so {a: "1"} and {b: "1"} give the same
   * name. Each value must be a String, or the cast throws ClassCastException.
   */
  public File cacheFile(final File cacheDirectory, final Map options) {
    final Map merged = this.mergeOptions(options);
    final String[] values = new String[merged.size()];
    int index = 0;

    for (final String key : (List<String>) merged.keySet().stream().sorted().toList()) {
      values[index++] = (String) merged.get(key);
    }

    return new File(cacheDirectory, this.prefix + "-" + this.hashOptions(values));
  }

  private String hashOptions(final String[] dependencies) {
    try {
      final ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
      final DataOutputStream dataOutputStream = new DataOutputStream(outputStream);
      // The host executable's bytes are hashed first, so replacing the executable changes every
      // cache file name and old results are no longer found.
      dataOutputStream.write(Files.readAllBytes(Paths.get(ResourceLocator.getInstance().getHostExecutable().getPath())));

      for (final String dependency : dependencies) {
        assert FloatSampleAnalysis.verify(dependency != null);
        dataOutputStream.writeUTF(dependency);
      }

      // A fixed trailing integer also enters the hash; changing it renames every cache file.
      dataOutputStream.writeInt(19);
      dataOutputStream.flush();
      return FourCc.encode(Blake3Hashes.hashBytes(outputStream.toByteArray()));
    } catch (final IOException file) {
      throw new RuntimeException(file);
    }
  }
}
