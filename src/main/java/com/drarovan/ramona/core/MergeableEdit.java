package com.drarovan.ramona.core;

/** A change that merges into the last change of the same key made less than mergeMilliseconds before, so they undo as one. */
public record MergeableEdit(Object key, long mergeMilliseconds)
{
}
