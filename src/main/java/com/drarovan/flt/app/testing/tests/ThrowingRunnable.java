/*
 * A no-argument action whose run may throw TestFailure, usable as a lambda target.
 */
package com.drarovan.flt.app.testing.tests;

import unnamed.TestFailure;

@FunctionalInterface
interface ThrowingRunnable {
    void run() throws TestFailure;
}
