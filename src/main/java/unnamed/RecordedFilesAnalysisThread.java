/*
 * Holds one worker thread, created and started when the class is first initialized; its run
 * prepares the thread for the platform before entering WorkerThread's own run.
 */
package unnamed;

import com.drarovan.base.platform.Platform;
import com.drarovan.samplefile.WorkerThread;

class RecordedFilesAnalysisThread extends WorkerThread {
  private static final RecordedFilesAnalysisThread INSTANCE = new RecordedFilesAnalysisThread();

  public static RecordedFilesAnalysisThread getInstance() {
    return INSTANCE;
  }

  private RecordedFilesAnalysisThread() {
    super("Recorded files analysis");

    this.start();
  }

  @Override
  public void run() {
    Platform.initThread();
    super.run();
  }
}
