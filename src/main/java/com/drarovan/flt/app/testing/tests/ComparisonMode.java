/*
 * Lists two modes. RenderOptions starts on Tolerance, and load matches the names exactly.
 */
package com.drarovan.flt.app.testing.tests;

/** How a render is compared with its reference: within the tolerances, or only written as a diff. */
enum ComparisonMode {
    Tolerance, None
}
