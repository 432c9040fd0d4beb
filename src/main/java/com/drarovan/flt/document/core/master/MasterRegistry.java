/*
 * Reports failed checks of the generated document classes through one reporter, made once when the
 * class loads; each check returns a boolean so it can stand inside an assert.
 */
package com.drarovan.flt.document.core.master;

import unnamed.AssertionReporter;
import unnamed.CheckModule;
import unnamed.Severity;

/**
 * The checks the generated document classes run inside assert. A failure is reported under the
 * module "float-document-master" with the tag "ramona-code-gen", as FloatCoreEnums.check does.
 */
public final class MasterRegistry
{
    private static final AssertionReporter reporter = new CheckModule("float-document-master")
    {
    }.createReporter();

    private MasterRegistry()
    {
    }

    public static boolean supportsRamonaCodeGen(final boolean condition)
    {
        // A true condition returns true at once; a false one returns whatever the reporter
        // returns, and that decides whether the assert fails.
        return condition ? true : reporter.report("ramona-code-gen", Severity.MAJOR, condition, "");
    }

    /** Checks, when a component is made, that it has the model object that stands for it. */
    public static boolean install(final Object modelObject)
    {
        return check(modelObject != null);
    }

    public static boolean check(final boolean condition)
    {
        return supportsRamonaCodeGen(condition);
    }
}
