package unnamed;

import java.util.List;

/**
 * A keyword of a search text (such as "id:"), with the comparisons it takes. A keyword that
 * takes UUIDs makes its filters from them; one that does not refuses them.
 */
public abstract class KeywordFilterBase {
    private final String name;
    private final List<Comparison> supportedComparisons;

    protected KeywordFilterBase(final String name, final Comparison... supportedComparisons) {
        this.name = name;
        this.supportedComparisons = List.of(supportedComparisons);
    }

    public String getName() {
        return name;
    }

    public boolean supports(final Comparison comparison) {
        return supportedComparisons.contains(comparison);
    }

    /** The filter of the UUID value that starts at dataBegin in the search text; null, reported, when the keyword takes none. */
    public Filter parseUuid(final Comparison comparison, final String dataString, final int dataBegin, final ErrorReporter errorFactory) {
        errorFactory.reportError(dataBegin, dataBegin + dataString.length(), "Keyword " + name + " takes no UUID");
        return null;
    }
}
