/*
 * Functional interface whose single get method returns a document Result, so a lambda can supply
 * one.
 */
package com.drarovan.flt.app.testing.tests;

import com.drarovan.flt.document.core.master.Result;

@FunctionalInterface
interface ValueSupplier {
    Result get();
}
