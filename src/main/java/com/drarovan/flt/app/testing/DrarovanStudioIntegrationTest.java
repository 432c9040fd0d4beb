package com.drarovan.flt.app.testing;

import unnamed.AudioEngine;

/** A test that needs the running program with a project: only a ProjectTestHost runs it. */
public abstract class DrarovanStudioIntegrationTest extends DrarovanStudioTest {
    /** The sample rate the test runs at: the audio engine's. */
    public int getSampleRate() {
        return AudioEngine.SAMPLE_RATE;
    }

    /** The frames the engine processes at once for the test. */
    public int getBlockSize() {
        return 512;
    }
}
