package com.drarovan.flt.document.core.master;

import com.drarovan.ramona.core.ModelRef;

import java.util.Collection;

import unnamed.MidiAutomationSource;
import unnamed.PanelState;

/** A track as its lanes' owner sees it: what its automation lanes belong to, in a document. */
public abstract class Track extends ModelRef implements AutomationSet
{
    private int orderIndex;

    /** The MIDI messages of the track's input that automation drives. */
    public abstract MidiAutomationSource getMidiAutomationSource();

    /** The track's automation panel. */
    public abstract PanelState getPanel();

    /** Adds the clip lanes that the track's clips still use to targets. */
    public abstract void collectLaneTargets(Collection targets);

    @Override
    public int nextOrderIndex()
    {
        return orderIndex++;
    }

    /** The document the track is in. */
    public Document getClipHost()
    {
        return ancestor(Document.class);
    }
}
