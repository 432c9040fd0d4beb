/*
 * Orders assertions by score, highest first.
 */
package com.drarovan.base.test.client;

import java.util.Comparator;

/**
 * Sort by score from high to low.
 */
final class ScoreDescendingComparator implements Comparator<Object> {
    public int compareScores( final Assertion a, final Assertion b ) {
        final int as = a.getScore();
        final int bs = b.getScore();
        // Swapped arguments put higher scores first: a=7, b=3 gives a negative result, so 7 comes
        // before 3.
        return Integer.compare( bs, as );
    }

    @Override
    public int compare( final Object a, final Object b ) {
        return compareScores( (Assertion) a, (Assertion) b );
    }
}
