/*
 * Filters items by comparing a keyword's UUID value with a given UUID, using the given comparison.
 */
package unnamed;

import java.util.UUID;

/** A filter of the items whose value of the keyword compares with the UUID. */
public record UuidFilter(UuidKeywordFilter getKeyword, Comparison comparison, UUID value) implements Filter {
    /** The matcher of this filter for the node. */
    public UuidMatcher matcherFor(final Node2 node, final SearchContext context) {
        // Hands the node, the comparison, the UUID and the search context to the keyword, which
        // builds the matcher.
        return getKeyword.createUuidMatcher(node, comparison, value, context);
    }
}
