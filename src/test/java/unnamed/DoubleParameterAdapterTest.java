/*
 * Opens a sample project in a running app and checks that DoubleParameterAdapter reads and writes
 * where the first clip stops playing. The write runs as a named document action, and undo brings
 * back the old value. Every step runs inside onEventThread.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.drarovan.flt.app.RunningStudioApp;
import com.drarovan.flt.document.core.master.Document;
import java.io.File;
import org.junit.jupiter.api.Test;

class DoubleParameterAdapterTest extends RunningStudioApp {
  @Test
  void readsAndWritesWhereAClipOfTheOpenProjectStopsPlaying() throws Exception {
    onEventThread(() -> {
      app.openFile(new File("samples/demo.bwproject"));
      return null;
    });
    onEventThread(() -> {
      Document document = (Document) app.currentProject();
      ParameterEvent clip = document.arrangement().items().get(0).clips().get(0);
      DoubleParameterAdapter adapter = new DoubleParameterAdapter(document.getSelection().getHandle().getSource());

      assertEquals(4.0, adapter.get(clip));
      // Writing 3.0 moves the loop region to 0..3.
      document.performAction("Set loop end", () -> adapter.set(clip, 3.0));
      assertEquals(3.0, adapter.get(clip));
      assertEquals(new ParameterEvent.Region(0.0, 3.0), clip.loopRegion());
      // Undo puts the value back to 4.0.
      document.undoManager().undo();
      assertEquals(4.0, adapter.get(clip));
      return null;
    });
  }
}
