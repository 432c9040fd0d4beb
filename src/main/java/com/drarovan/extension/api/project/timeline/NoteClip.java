package com.drarovan.extension.api.project.timeline;

/**
 * A clip of notes that an import fills.
 */
public class NoteClip {
}
