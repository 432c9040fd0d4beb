/*
 * Adds no element handling of its own to XmlElement, so a slot's children get only whatever
 * handling the base class gives them.
 */
package com.drarovan.extensions.importer.als.elements;

import com.drarovan.extension.api.project.track.Track;

import unnamed.ParseContext;

/**
 * One clip slot of a track in the set's session view, by its index. The project API has no clip
 * launcher to put a slot's clip in, so the slot's content is not read.
 */
public class ClipSlot extends XmlElement {

    public ClipSlot(final ParseContext context, final Track track, final int index, final MainSequencer mainSequencer) {
        super(context);
    }
}
