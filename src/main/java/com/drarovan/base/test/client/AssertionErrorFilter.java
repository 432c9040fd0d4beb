/*
 * Decides whether a violation counts as an error: critical severity always does, and any other
 * violation does only when its code is in the set given at construction.
 */
package com.drarovan.base.test.client;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import unnamed.Violation;
import unnamed.Severity;

/**
 * Default implementation: treats critical assertions and those with one of the given codes as errors.
 */
public class AssertionErrorFilter implements AssertionPolicy {
    private final Set<String> errorNames;

    public AssertionErrorFilter( final Collection<String> names ) {
        // The names are copied into a set, so later changes to the caller's collection have no
        // effect and duplicates collapse.
        this.errorNames = new HashSet<>( names );
    }

    @Override
    public boolean shouldTreatAssertionAsError( final Violation assertion ) {
        final String name = assertion.getCode();
        final boolean result;
        if( assertion.getSeverity() == Severity.CRITICAL ) {
            result = true;
        } else {
            result = errorNames.contains( name );
        }
        return result;
    }
}
