/*
 * A static-only helper with a private constructor; it hands a root node and a raw handle function
 * straight to NodeDescriber.describe and returns its text.
 */
package com.drarovan.flt.widget.core.timeline;

import java.util.function.ToIntFunction;

import unnamed.NodeDescriber;
import unnamed.UiNode;

/**
 * Describes the track tree a timeline shows, from its root node. A {@link UiNode} names no children
 * in this build, so the tree is described by its root.
 */
public final class TimelineDescriber {
    private TimelineDescriber() {
    }

    @SuppressWarnings("rawtypes")
    public static String describeTree(UiNode root, ToIntFunction handleOf) {
        return NodeDescriber.describe(root, handleOf);
    }
}
