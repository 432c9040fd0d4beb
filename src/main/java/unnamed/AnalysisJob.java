/*
 * Gathers what an analysis needs: the owning context, the sample store that gives each file's
 * descriptor, an optional lock, the cache directory, and a cancelled flag.
 */
package unnamed;

import com.drarovan.samplefile.SampleDescriptor;

import java.io.File;
import java.util.concurrent.locks.Lock;

/** What an analysis runs for: where its samples and cache files are, and whom to tell. */
public interface AnalysisJob {
  /** The owner of the analysed samples. */
  interface Context {
    ReaderContext getReaderContext();

    boolean isDisposed();
  }

  /** Knows how each sample file is decoded. */
  interface SampleStore {
    SampleDescriptor getDescriptor(File file);
  }

  boolean isCancelled();

  Context getContext();

  SampleStore getSampleStore();

  /** A lock held while the job analyses, or null. */
  Lock getLock();

  File getCacheDirectory();

  /** Called when the analysis really runs, that is, when its result was not in the cache. */
  void onAnalysisStarted();
}
