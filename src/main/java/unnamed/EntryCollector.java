/*
 * Turns each clip passed to accept into a rendered audio file and records the clip with its new
 * audio source in the batch. Each render is started and then waited on, so accept blocks its
 * caller until that clip is done. Checked failures come out as unchecked exceptions, because
 * Consumer.accept cannot throw them.
 */
package unnamed;

import com.drarovan.flt.app.Application;
import com.drarovan.flt.document.core.master.AudioFile;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.function.Consumer;

/**
 * Renders each note clip of a track being frozen into a file of its own and adds the pair, the clip
 * and its audio over the clip's time, to the batch. The render is a bounce of the clip's time in the
 * engine the project is active in, under the arranger's parameter target (the engine stand-in
 * writes silence).
 */
final class EntryCollector implements Consumer<HitSource> {
    private final ChangeBatch batch;
    private final ParameterTarget target;

    EntryCollector(ChangeBatch batch, ParameterTarget target) {
        this.batch = batch;
        this.target = target;
    }

    @Override
    public void accept(HitSource clip) {
        final SelectionItem track = batch.getSource();
        try {
            // The take is named from the track name, a space and the clip name.
            final File file = Application.get().engine().newTake(track.name() + " " + clip.name());
            // The span runs from clip.time() to clip.time() + clip.duration(), so a clip at 4
            // lasting 2 renders from 4 to 6.
            final BounceTask task = new ArrangerBounceRequest(track.getContainer(), clip.time(),
                    BeatTime.of(clip.time() + clip.duration()), target, file).start();
            task.getCompletionLatch().await();
            // A failed render throws before anything is added, so batch.changes only holds pairs
            // whose render succeeded.
            if (task.getError() != null)
                throw new IOException("cannot render " + clip.name() + ": " + task.getError());
            batch.changes.add(new SourceTargetPair(clip, ClipSource2.create(clip.time(), clip.duration(), AudioFile.open(file))));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (InterruptedException e) {
            // This restores the interrupt flag that the interrupted await cleared.
            Thread.currentThread().interrupt();
            throw new IllegalStateException("the render of " + clip.name() + " was interrupted", e);
        }
    }
}
