/*
 * Entry points that select channels in their document or switch their active flag, letting the
 * target's handle hooks take over an action first.
 */
package com.drarovan.flt.document.core.master;

import com.drarovan.ramona.core.Transaction;

import java.util.List;

import unnamed.ChannelTargetBase;

/**
 * Runs the channel actions of a channel target: each is one undo step, unless the target handles
 * it itself (its handle hook returns true); the target's after hook runs after the action.
 */
public final class ChannelActions {
    private ChannelActions() {
    }

    /** Makes the channels the document's selection. */
    public static void select(ChannelTargetBase target, List channels) {
        if (channels.isEmpty())
            return;
        // The document is found from the first channel only, and the other channels are taken to
        // share it.
        final Document document = (Document) ((Channel) channels.get(0)).findAncestor(Document.class);
        if (document == null)
            return;
        // Replaces the whole selection rather than adding to it.
        document.selectionItems().clear();
        document.selectionItems().addAll(channels);
    }

    public static void activate(ChannelTargetBase target, List channels) {
        if (target.handleActivate(channels))
            return;
        // With an empty list nothing changes, but afterActivate still runs.
        setActive(channels, true, "Activate Channels");
        target.afterActivate(channels);
    }

    public static void deactivate(ChannelTargetBase target, List channels) {
        if (target.handleDeactivate(channels))
            return;
        setActive(channels, false, "Deactivate Channels");
        target.afterDeactivate(channels);
    }

    private static void setActive(List channels, boolean active, String label) {
        if (channels.isEmpty())
            return;
        final Transaction transaction = new Transaction() {
        };
        // The transaction is begun on the first channel and committed only when begin returned
        // true; otherwise the changes are made without a commit here.
        final boolean begun = transaction.begin((Channel) channels.get(0), label);
        for (Channel channel : (List<Channel>) channels)
            channel.setActive(active);
        if (begun)
            transaction.commit();
    }
}
