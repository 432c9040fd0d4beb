/*
 * Bundles a project, its audio clip event and the audio note event inside that clip into one
 * object, so a test's setup can return all three together.
 */
package com.drarovan.flt.app.testing.tests;

import com.drarovan.flt.app.testing.TestAudioNoteClipEvent;
import com.drarovan.flt.app.testing.TestAudioNoteEvent;
import com.drarovan.flt.app.testing.TestProject;

/** A project with an audio clip holding one audio event, as a test set it up. */
final class ClipFixture {
    final TestProject project;
    final TestAudioNoteClipEvent clipEvent;
    final TestAudioNoteEvent noteEvent;

    /**
     * Stores the three references as given, and nothing here checks that they belong together.
     */
    ClipFixture(final TestProject project, final TestAudioNoteClipEvent clipEvent, final TestAudioNoteEvent noteEvent) {
        this.project = project;
        this.clipEvent = clipEvent;
        this.noteEvent = noteEvent;
    }
}
