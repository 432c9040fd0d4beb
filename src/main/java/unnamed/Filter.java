/*
 * A search filter exposes only the keyword it was made from.
 */
package unnamed;

/** A filter of a search, made from a keyword and its value. */
public interface Filter {
    KeywordFilterBase getKeyword();
}
