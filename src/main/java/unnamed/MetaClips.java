/*
 * Counts a group's meta clips afresh on every call. collect gathers the clips of the group's
 * master track and of its tracks, recursing into nested groups. getCount then merges the clips
 * that overlap.
 */
package unnamed;

import com.drarovan.flt.document.core.master.GroupTrack;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The meta clips of a group track: the stretches where the clips of its master track, of its
 * tracks and of the tracks of the groups inside it lie, overlapping clips making one meta clip.
 */
public final class MetaClips {
    private final GroupTrack group;

    public MetaClips(GroupTrack group) {
        this.group = group;
    }

    /** The meta clips are worked out when they are read, so they can always be read. */
    public boolean isReadable() {
        return true;
    }

    public int getCount() {
        final List<ParameterEvent> clips = new ArrayList<>();
        collect(group, clips);
        clips.sort(Comparator.comparingDouble(ParameterEvent::time));
        int count = 0;
        double end = Double.NEGATIVE_INFINITY;
        for (final ParameterEvent clip : clips) {
            // A clip starts a new meta clip when it begins at or after the furthest end so far.
            // Clips at 0 with length 2 and at 1 with length 3 make one meta clip ending at 4. A
            // clip at 4 then starts a second, since touching counts as apart; no clips give 0.
            if (clip.time() >= end)
                count++;
            end = Math.max(end, clip.time() + clip.duration());
        }
        return count;
    }

    private static void collect(GroupTrack group, List<ParameterEvent> clips) {
        clips.addAll(group.getMasterTrack().clips());
        for (final SelectionItem child : group.getChildren())
            if (child instanceof GroupTrack inner)
                collect(inner, clips);
            else
                clips.addAll(child.clips());
    }
}
