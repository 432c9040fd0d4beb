/*
 * Runs one analysis computation on an executor and reports its outcome through a
 * CompletableFuture. run stores either the result or an AnalysisException in fields, and
 * onFinished completes the future from them, so the future stays pending until onFinished is
 * called. describe and describeArguments give the progress text, with the input file's name after
 * the superclass's arguments.
 */
package unnamed;

import com.drarovan.base.platform.Platform;

import java.io.File;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;
import java.util.function.Consumer;

class AnalysisTask extends BackgroundTask {
  Object result = null;
  private final AnalysisSupplier computation;
  private final String fileName;
  private final CompletableFuture future;
  private AnalysisException error;

  public AnalysisTask(final Executor executor, final ReaderContext context, final AnalysisSupplier computation, final File inputFile) {
    super(context, executor);

    this.computation = computation;
    this.fileName = inputFile.getName();
    this.future = new CompletableFuture();
  }

  @Override
  protected void describe(final LocalizationVisitor visitor) {
    visitor.visitLocalizationKey(FloatSampleAnalysis.localizationScope, "running_analysis");
  }

  @Override
  protected void describeArguments(final Consumer consumer) {
    super.describeArguments(consumer);
    consumer.accept(this.fileName);
  }

  @Override
  public void run() {
    Platform.initThread();

    try {
      this.result = this.computation.get();
      assert FloatSampleAnalysis.ensure(this.result != null);
      // A null result becomes an AnalysisException, which the handler just below catches like any
      // other.
      if (this.result == null) {
        throw new AnalysisException("Vamp analisis returned null value");
      }
    } catch (final AnalysisException e) {
      FloatSampleAnalysis.log.error("Error during audio analysis: ", e);
      this.error = e;
    } catch (final RuntimeException e) {
      FloatSampleAnalysis.log.error("Error during audio analysis: ", e);
      final AnalysisException wrapped = new AnalysisException(String.valueOf(e));
      wrapped.addSuppressed(e);
      this.error = wrapped;
    }
  }

  public CompletableFuture getFuture() {
    return this.future;
  }

  @Override
  protected void onFinished() {
    super.onFinished();
    if (this.error != null) {
      this.future.completeExceptionally(this.error);
    } else {
      this.future.complete(this.result);
    }
  }
}
