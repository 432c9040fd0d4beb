package com.drarovan.flt.app.testing;

/** A test that needs the running program with a project: only a ProjectTestHost runs it. */
public abstract class DrarovanStudioIntegrationTest extends DrarovanStudioTest {
}
