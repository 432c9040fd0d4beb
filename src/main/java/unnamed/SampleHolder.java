/*
 * Exposes a sampler's document and replaces the source it plays.
 */
package unnamed;

import com.drarovan.flt.document.core.master.Document;

/** A sampler's resource component as the holder of what it plays (see SamplerSource). */
public interface SampleHolder {
    Document getDocument();

    /** Plays source from now on, as one undoable change. */
    void setSource(SampleSource source);
}
