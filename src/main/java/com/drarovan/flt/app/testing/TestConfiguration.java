package com.drarovan.flt.app.testing;

/** The host configuration the suite is built for (DrarovanTestSuites.createTestSuite). */
public interface TestConfiguration extends TestHost {
}
