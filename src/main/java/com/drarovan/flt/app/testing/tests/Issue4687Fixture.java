/*
 * Fixture for Issue4687Test that only requires a non-null test case and prepares nothing before
 * the test.
 */
package com.drarovan.flt.app.testing.tests;

import com.drarovan.ramona.core.Fixture;
import com.drarovan.ramona.core.FixtureContext;

import java.util.Objects;

class Issue4687Fixture extends Fixture {

	Issue4687Fixture(Issue4687Test testCase) {
		Objects.requireNonNull(testCase);
	}

	@Override
	protected void onBeforeTest(FixtureContext testSetup) {
		// nothing to prepare
	}

}
