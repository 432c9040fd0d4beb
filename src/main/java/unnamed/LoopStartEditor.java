/*
 * Model reference whose descriptor is always the shared AdjustArrangerClipLoopStartOperation
 * instance, which ties it to that class.
 */
package unnamed;

import com.drarovan.ramona.core.ModelRef;

/**
 * The object of the "adjust_arranger_clip_loop_start_operation" class: an edit operation that
 * moves the loop start of an arranger clip.
 */
public class LoopStartEditor extends ModelRef
{
    @Override
    public BaseDescriptor getDescriptor()
    {
        return AdjustArrangerClipLoopStartOperation.INSTANCE;
    }
}
