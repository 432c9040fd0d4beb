/*
 * Declares the operations of a sampler's sample slot. They read what the slot holds and plays,
 * load or clear a file, slice the sample, release its playback data, and switch fade and analysis
 * options. Loading, clearing, slicing and the option setters are each one undoable change.
 */
package unnamed;

import com.drarovan.flt.document.core.master.AudioFile;
import com.drarovan.flt.document.core.master.Document;

/**
 * A sampler's resource component: the sample slot content is inserted into (see
 * SampleInsertionHandler), and what it plays, with the zones and analyses of that (see SamplerSource).
 */
public interface SampleComponent {
    /** What the slot holds: a SampleItem, or null when it is empty. */
    Object getContent();

    Document getDocument();

    /** What the component plays: a SampleResource, SlicedSample or Multisample, or null. */
    SampleSource getResource();

    /**
     * The number of zones in what the component plays.
     */
    int getZoneCount();

    /** Loads the file as the sample, as one undoable change; with select it becomes the selection. */
    void load(AudioFile file, boolean select);

    /** Takes the sample out, as one undoable change. */
    void clear();

    /** Slices the sample at its onsets, as one undoable change. */
    void convertToSliced();

    /** Lets go of the sample data kept for playing. */
    void releaseSamples();

    /** The sampler's component of this type, or null. */
    <T> T findComponent(Class<T> type);

    /**
     * Reports the value set by setSelectFade.
     */
    boolean isSelectFade();

    /** Whether a sliced sample in SELECT_KNOB mode fades over all its slices (undoable). */
    void setSelectFade(boolean selectFade);

    /** Asks the analyses of each sample loaded from now on (undoable). */
    void requestRootKey(boolean request);

    /**
     * Like requestRootKey, but for the amplitude envelope.
     */
    void requestAmplitudeEnvelope(boolean request);

    /**
     * Like requestRootKey, but for the tone analysis.
     */
    void requestToneAnalysis(boolean request);
}
