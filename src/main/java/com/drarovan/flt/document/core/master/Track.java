/*
 * Base for tracks that own automation lanes: subclasses supply the MIDI input source and the lane
 * collection, while this class keeps an order counter and an automation panel and finds its
 * document among its ancestors.
 */
package com.drarovan.flt.document.core.master;

import java.util.Collection;

import unnamed.CurveView;
import unnamed.MidiAutomationSource;
import unnamed.PanelState;
import unnamed.TrackNode;

/**
 * A track as its lanes' owner sees it (the program's track, SelectionItem): what its automation
 * lanes belong to, in a document, with its automation panel.
 */
public abstract class Track extends TrackNode implements AutomationSet
{
    /**
     * Handed out by nextOrderIndex: the first call returns 0, the next 1, and so on.
     */
    private int orderIndex;
    private final PanelState panel = new PanelState();

    /** The MIDI messages of the track's input that automation drives. */
    public abstract MidiAutomationSource getMidiAutomationSource();

    /** Adds the clip lanes that the track's automation still uses to targets. */
    public abstract void collectLaneTargets(Collection targets);

    /** The track's automation panel. */
    public PanelState getPanel()
    {
        return panel;
    }

    @Override
    public int nextOrderIndex()
    {
        return orderIndex++;
    }

    /** Nothing of the track waits on a lane's change: the bracket keeps nothing. */
    @Override
    public void beginLaneChange(final CurveView lane)
    {
    }

    @Override
    public void endLaneChange(final CurveView lane)
    {
    }

    /** The document the track is in. */
    public Document getClipHost()
    {
        // Looked up among the ancestors at each call, not stored.
        return ancestor(Document.class);
    }
}
