package unnamed;

import com.drarovan.base.async.AsyncTaskCompletedListener;

/** The sample slot of a sampler, that a dropped clip is bounced into. */
public interface SamplerResourceComponent {
    /** Bounces the clip's audio into a file that becomes the sample; listener hears when the drop is done. */
    void dropClip(ClipContent clip, AsyncTaskCompletedListener listener);
}
