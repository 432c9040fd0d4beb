package unnamed;

import java.util.UUID;

/**
 * A filter keyword that can be directly matched against UUIDs.
 */
public abstract class UuidKeywordFilter extends KeywordFilterBase {

    /**
     * @param name The filter keyword.
     * @param supportedValueTypes the value types (see {@link Comparison}).
     */
    protected UuidKeywordFilter(String name, Comparison... supportedValueTypes) {
        super(name, supportedValueTypes);
    }

    /**
     * @param name The filter keyword. For the supported value types the default will be used.
     */
    protected UuidKeywordFilter(String name) {
        // Uses the shared default comparisons.
        this(name, FilterDefaults.DEFAULT_COMPARISONS);
    }

    /**
     * A string that is not a UUID is reported and yields null instead of a filter.
     */
    @Override
    public Filter parseUuid(Comparison comparison, String dataString, int dataBegin, ErrorReporter errorFactory)
    {
        try
        {
          return compareUuid(comparison, IdParser.parseUuid(dataString));
        }
        catch (IdFormatException e)
        {
          // The error span starts at dataBegin and covers the whole string. Example: begin 10 with
          // 36 characters marks 10 to 46.
          errorFactory.reportError(dataBegin, dataBegin + dataString.length(), "Expected a UUID value for keyword " + getName());
          return null;
        }
    }
    
    /**
     * Returns a filter for items whose value is equal to the given UUID.
     */
    public final Filter equalsUuid(UUID data)
    {
      // Goes through compareUuid, so an override of it also changes this final method.
      return compareUuid(Comparison.EQUALS, data);
    }
    
    /**
     * Returns a filter comparing item values with the given UUID.
     */
    public Filter compareUuid(Comparison comparison, UUID data)
    {
      return new UuidFilter(this, comparison, data);
    }

    /**
     * Creates a matcher for the node.
     *
     * @param node The node to work on.
     * @param comparison The type of comparison to perform.
     * @param data The data value to work with.
     * @param context the current search context.
     */
    public abstract UuidMatcher createUuidMatcher(Node2 node, Comparison comparison, UUID data, SearchContext context);
}
