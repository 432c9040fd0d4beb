/*
 * Runs the inherited bounce tests with requests built for the arranger, aimed at the session
 * mixer's target and writing to the given file.
 */
package com.drarovan.flt.app.testing.tests;

import com.drarovan.base.testing.TestCategory;

import java.io.File;

import unnamed.ArrangerBounceRequest;
import unnamed.BeatTime;
import unnamed.BounceContext;
import unnamed.BounceRequest;
import unnamed.ParameterTarget;

@TestCategory(name = "Unreliable")
public class ArrangerBounceTests extends BounceTests {

    @Override
    protected BounceRequest createBounceRequest(final BounceContext context,
                                                final double start, final double length, final File file) {
        final ParameterTarget target = context.getSession().getMixer().getTarget();
        // The end is passed as start + length, so start 4.0 with length 2.0 becomes
        // BeatTime.of(6.0).
        return new ArrangerBounceRequest(context, start, BeatTime.of(start + length), target, file);
    }
}
