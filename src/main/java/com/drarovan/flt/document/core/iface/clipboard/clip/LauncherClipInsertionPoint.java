/*
 * Pastes or drops note clips into one launcher slot. insert accepts a copied ClipPayload or a clip
 * file, takes the clip out of it and puts a copy into the slot. It then reports the slot through
 * the callback when one is given. Anything that is not a note clip is refused with false, and the
 * slot is left as it was.
 */
package com.drarovan.flt.document.core.iface.clipboard.clip;

import com.drarovan.base.async.ResultCallback;
import com.drarovan.flt.document.core.master.Document;
import com.drarovan.flt.document.file.ProjectFiles;

import java.io.File;
import java.io.IOException;

import unnamed.ClipLauncherSlot;
import unnamed.ClipPayload;
import unnamed.Clipboard;
import unnamed.HitSource;
import unnamed.InsertException;
import unnamed.InsertMode;
import unnamed.InsertionPoint;
import unnamed.LauncherClip;
import unnamed.ParameterEvent;

/**
 * The launcher slot of a lane at one scene, as the place a note clip is pasted or dropped: a copied
 * clip, or a clip file (a document whose first track's first clip is the clip).
 */
public class LauncherClipInsertionPoint implements InsertionPoint
{
    private final LauncherClip view;
    private final int scene;

    /** The slot of view at scene; clipboard is the one pasted from (null for a drop). */
    public LauncherClipInsertionPoint(final LauncherClip view, final int scene, final Clipboard clipboard)
    {
        this.view = view;
        this.scene = scene;
    }

    /** Puts a copy of the payload's note clip into the slot, in place of its clip, as one undo step. */
    @Override
    public boolean insert(final Object payload, final InsertMode mode, final ResultCallback inserted)
    {
        // Any other payload type yields null, which is refused below.
        final ParameterEvent clip = payload instanceof ClipPayload copied ? copied.getClip()
            : payload instanceof File file ? read(file) : null;
        if (!(clip instanceof HitSource notes))
            return false;
        final ClipLauncherSlot slot = view.getSlot(scene);
        // A copy goes in, so the slot never shares its clip with the clipboard payload or the
        // closed clip file.
        slot.setClip(notes.copyEvent());
        if (inserted != null)
            inserted.onSuccess(slot);
        return true;
    }

    private static ParameterEvent read(final File file)
    {
        final Document clipFile;
        try {
            clipFile = ProjectFiles.read(file);
        } catch (final IOException e) {
            // A read failure comes out as an InsertException; it must be unchecked, because read
            // declares no exceptions.
            throw new InsertException("Could not read " + file, e);
        }
        try {
            final var tracks = clipFile.getRootTrackGroup().getChildren();
            // A clip file with no tracks, or whose first track holds no clips, gives null, so
            // insert returns false.
            return tracks.isEmpty() || tracks.get(0).clips().size() == 0 ? null : tracks.get(0).clips().get(0);
        } finally {
            // The clip file is closed on every path, after the clip has been taken out of it.
            clipFile.close();
        }
    }
}
