package com.drarovan.flt.widget.core.timeline;

import java.util.function.ToIntFunction;

import unnamed.NodeDescriber;
import unnamed.UiNode;

/**
 * Describes the track tree a timeline shows, from its root node.
 */
public final class TimelineDescriber {
    private TimelineDescriber() {
    }

    @SuppressWarnings("rawtypes")
    public static String describeTree(UiNode root, ToIntFunction handleOf) {
        return NodeDescriber.describe(root, handleOf);
    }
}
