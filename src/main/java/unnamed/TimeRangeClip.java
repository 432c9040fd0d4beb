/*
 * Builds a new document named after a track and fills it with one track holding one content item
 * that spans the range, counted from 0.
 */
package unnamed;

import com.drarovan.flt.document.core.master.Document;
import com.drarovan.flt.document.core.master.Result;

import java.util.List;

/**
 * A clip saved from the time range of one track: its own document, whose one track, named after
 * the source track, holds a first clip as long as the range.
 */
public final class TimeRangeClip
{
    private final Document document;

    private TimeRangeClip(final Document document)
    {
        this.document = document;
    }

    /** The range from to to of the track (a main, effect or master track) as a clip. */
    public static TimeRangeClip create(final Result track, final double from, final double to)
    {
        // The track must be a SelectionItem; any other Result fails here with ClassCastException.
        final String name = ((SelectionItem) track).name();
        // From 8 to 12 gives 4; the content starts at 0, not at 8.
        final double duration = to - from;
        final HitSource content = new HitSource(null, 0.0, duration, 0.0, duration,
                new ParameterEvent.Region(0.0, duration), false, List.of());
        final Document document = Document.create(name);
        document.getTracks().insertItems(List.of(new SelectionItem(name, false, List.of(), List.of(content))), 0, false, null);
        return new TimeRangeClip(document);
    }

    public Document getDocument()
    {
        return document;
    }

    /** The clip holds the range of a single track. */
    public boolean isSingleTrack()
    {
        // Asks the new document's time selection, not its track list, how many main tracks it
        // counts.
        return document.getTimeSelection().countMainTracks() == 1;
    }
}
