package com.drarovan.ramona.core;

/** An integer as it was before a change, kept so the change can be undone; edits within mergeMilliseconds of each other merge. */
public record IntUndoValue(int value, int mergeMilliseconds)
{
}
