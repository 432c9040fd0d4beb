/*
 * Holds the arranger's time selection as a from-to range, a set of lanes, and the anchor and
 * cursor ends, and serves it through Cursor, whose methods forward to the local setters. Lane
 * moves look up positions in a lane order rebuilt from the document's main tracks on every call,
 * so a lane no longer among those tracks counts as absent. Key steps move along the arranger's
 * grid and collapse the range to a single point.
 */
package unnamed;

import com.drarovan.flt.document.core.master.Document;
import com.drarovan.flt.document.core.master.MainTrack;

import java.util.ArrayList;
import java.util.List;

/**
 * The arranger's time selection: a time range over some lanes, between an anchor, where it was
 * started, and a cursor, the end the keys move. Lanes are in the order of the document's tracks.
 */
public final class ArrangerTimeSelection implements Cursor
{
    private final Document document;
    private double from;
    private double to;
    /**
     * Starts empty and is only ever replaced by an immutable copy, so a caller's list can change
     * without touching the selection.
     */
    private List<ViewHost> lanes = List.of();
    private SelectionRange anchor;
    private SelectionRange cursor;

    public ArrangerTimeSelection(final Document document)
    {
        this.document = document;
    }

    public void setTimeRange(final double from, final double to)
    {
        this.from = from;
        this.to = to;
    }

    @Override
    public void setRange(final double from, final double to)
    {
        setTimeRange(from, to);
    }

    @Override
    public void setTracks(final List<ViewHost> tracks)
    {
        setLanes(tracks);
    }

    @Override
    public void setStart(final SelectionRange start)
    {
        setAnchor(start);
    }

    @Override
    public void setEnd(final SelectionRange end)
    {
        setCursorPosition(end);
    }

    @Override
    public double getPosition()
    {
        // Positions are measured at to, the end the steps move from.
        return to;
    }

    @Override
    public double getSelectionLength()
    {
        // setTimeRange does not order its ends, so this is negative when to lies before from.
        return to - from;
    }

    @Override
    public void stepRight()
    {
        // Collapses the selection to one point on the next grid line after to, dropping any length
        // it had.
        final double position = grid().lineAfter(to);
        setTimeRange(position, position);
    }

    @Override
    public void stepLeft()
    {
        // Clamped, so stepping left from 0 stays at 0.
        final double position = Math.max(0.0, grid().lineBefore(to));
        setTimeRange(position, position);
    }

    /** The grid of the document's arranger, which the cursor steps along. */
    private Grid grid()
    {
        return document.getEditor().getArrangerSelection().getGrid();
    }

    public void setLanes(final List<ViewHost> lanes)
    {
        this.lanes = List.copyOf(lanes);
    }

    public List<ViewHost> getLanes()
    {
        return lanes;
    }

    public SelectionRange getAnchor()
    {
        return anchor;
    }

    public void setAnchor(final SelectionRange anchor)
    {
        this.anchor = anchor;
    }

    public SelectionRange getCursor()
    {
        return cursor;
    }

    public void setCursorPosition(final SelectionRange cursor)
    {
        this.cursor = cursor;
    }

    /**
     * The lane position next to the selection, below it with down, else above: when extending,
     * next to the cursor; else next to the selection's lane at that side. Null when no lane is
     * there.
     */
    public SelectionRange findNextPosition(final boolean down, final boolean extend)
    {
        final List<ViewHost> order = laneOrder();
        // -1 means no lane was found, which ends in a null result.
        int index = -1;
        // Extending starts from the cursor's lane. Otherwise, and also when the cursor is no
        // RangeEndpoint, it starts from the selected lanes.
        if (extend && cursor instanceof RangeEndpoint endpoint)
            index = order.indexOf(endpoint.getLane());
        else
            for (final ViewHost lane : lanes)
            {
                final int at = order.indexOf(lane);
                // Keeps the lowest selected lane going down and the highest going up, skipping
                // lanes missing from the order. For example, with order A, B, C, D and lanes B and
                // C, down picks C (index 2) and returns D, while up picks B (index 1) and returns
                // A.
                if (at >= 0 && (index < 0 || (down ? at > index : at < index)))
                    index = at;
            }
        if (index < 0)
            return null;
        final int next = down ? index + 1 : index - 1;
        // Null past either end of the track list.
        return next >= 0 && next < order.size() ? RangeEndpoint.forLane(order.get(next)) : null;
    }

    /** Selects the lanes from the anchor's lane to the cursor's lane, both included, in track order. */
    public void setRange(final SelectionRange anchor, final SelectionRange cursor)
    {
        final List<ViewHost> order = laneOrder();
        // Both ends must be RangeEndpoints, or the cast throws ClassCastException.
        final int first = order.indexOf(((RangeEndpoint) anchor).getLane());
        final int last = order.indexOf(((RangeEndpoint) cursor).getLane());
        final List<ViewHost> range = new ArrayList<>();
        // If either lane is not among the tracks, the selection becomes empty. For example, an
        // anchor at 3 and a cursor at 1 give subList(1, 4), which is lanes 1, 2 and 3.
        if (first >= 0 && last >= 0)
            range.addAll(order.subList(Math.min(first, last), Math.max(first, last) + 1));
        lanes = List.copyOf(range);
    }

    /** The document's master track, which a range may be taken from. */
    public SelectionItem getMasterTrack()
    {
        return document.getMainTrackGroup().getMasterTrack();
    }

    /**
     * The effect track at index: the document keeps its effect tracks among its arrangement's
     * tracks (see ApiProject), so this is the arrangement's track at index.
     */
    public SelectionItem getEffectTrack(final int index)
    {
        return document.getMainTrackGroup().items().get(index);
    }

    /** How many tracks, the master track left out, the document holds. */
    public int countMainTracks()
    {
        return document.getMainTrackGroup().getTracks().size();
    }

    /**
     * Built fresh from the document's tracks on each call, so it follows tracks that are added,
     * removed or moved.
     */
    private List<ViewHost> laneOrder()
    {
        final List<ViewHost> order = new ArrayList<>();
        for (final MainTrack track : document.getMainTrackGroup().getTracks())
            order.add(track.getViewHost());
        return order;
    }
}
