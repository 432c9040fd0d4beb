package unnamed;

import java.util.List;

/** Finds a track's content items on its timeline by time. */
public interface ContentIndex
{
    /** The item whose span holds time, or null. */
    PointItem getItemAt(double time);

    /** The items touching from to to, in time order. */
    List<HitSource> getItemsIn(double from, double to);
}
